// Stand-in for the Android keystore (a device's secure hardware): the "AndroidKeyStore" provider with
// KeyStore, KeyPairGenerator "EC" and KeyFactory "EC"; its keys are software EC keys made by the next
// provider that generates EC keys, and it reports them as held in secure hardware.
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.interfaces.ECKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class AndroidKeyStoreProvider extends Provider {
    /** A key pair in the keystore with the spec it was made from. */
    private static class Entry {
        final KeyPair keyPair;
        final KeyGenParameterSpec spec;
        final Date created = new Date();

        Entry(KeyPair keyPair, KeyGenParameterSpec spec) {
            this.keyPair = keyPair;
            this.spec = spec;
        }
    }

    /**
     * Keys live only in this map and are lost with the provider object, while the Android keystore
     * keeps them on the device.
     */
    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Android keystore stand-in");
        serve("KeyStore", "AndroidKeyStore", Store.class, Store::new);
        serve("KeyPairGenerator", "EC", Generator.class, Generator::new);
        serve("KeyFactory", "EC", Factory.class, Factory::new);
    }

    private void serve(String type, String algorithm, Class<?> spiClass, Supplier<Object> spi) {
        putService(new Service(this, type, algorithm, spiClass.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return spi.get();
            }
        });
    }

    private class Store extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // the keys live in the device; there is nothing to read
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the Android keystore cannot be written to a stream");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = entries.get(alias);
            // Gives the software key itself, whose material is readable; Android keystore private
            // keys give null from getEncoded().
            return entry == null ? null : entry.keyPair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Null here for every alias; the Android keystore gives a certificate chain for each
            // key pair it generates.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Throws here; the Android keystore imports a private key given with its certificate
            // chain.
            throw new UnsupportedOperationException("keys are made by the keystore's KeyPairGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the keystore's KeyPairGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            // Throws here; the Android keystore stores trusted certificates.
            throw new UnsupportedOperationException("keys are made by the keystore's KeyPairGenerator");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }
    }

    private class Generator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;
        private KeyPairGenerator software;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new InvalidParameterException("the Android keystore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("the Android keystore needs a KeyGenParameterSpec");
            }
            spec = (KeyGenParameterSpec) params;
            software = softwareGenerator();
            // Only the spec's algorithm parameter spec reaches the software generator: a key size
            // set in the spec is ignored, and a spec without one gets no P-256 default as it would
            // in the Android keystore.
            software.initialize(spec.getAlgorithmParameterSpec(), random);
        }

        /** The EC generator of the first provider after this one. */
        private KeyPairGenerator softwareGenerator() throws InvalidAlgorithmParameterException {
            for (Provider provider : Security.getProviders("KeyPairGenerator.EC")) {
                if (provider == AndroidKeyStoreProvider.this) continue;
                try {
                    return KeyPairGenerator.getInstance("EC", provider);
                } catch (NoSuchAlgorithmException ignored) {
                }
            }
            throw new InvalidAlgorithmParameterException("no provider makes EC keys");
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) throw new IllegalStateException("not initialized");
            KeyPair keyPair = software.generateKeyPair();
            entries.put(spec.getKeystoreAlias(), new Entry(keyPair, spec));
            return keyPair;
        }
    }

    private class Factory extends KeyFactorySpi {
        @Override
        protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
            // The Android keystore's factory also gives X509EncodedKeySpec or ECPublicKeySpec for
            // its public keys; here those throw.
            if (!KeyInfo.class.equals(keySpec)) {
                throw new InvalidKeySpecException("the Android keystore gives only KeyInfo");
            }
            for (Map.Entry<String, Entry> e : entries.entrySet()) {
                if (e.getValue().keyPair.getPrivate().equals(key)) {
                    return keySpec.cast(keyInfo(e.getKey(), e.getValue(), key));
                }
            }
            throw new InvalidKeySpecException("the key is not in the Android keystore");
        }

        private KeyInfo keyInfo(String alias, Entry entry, Key key) {
            KeyGenParameterSpec spec = entry.spec;
            // Reports the key as held in secure hardware in a trusted environment although it is a
            // software key; the Android keystore reports where the key really is.
            return new KeyInfo(alias, true, KeyProperties.ORIGIN_GENERATED,
                    ((ECKey) key).getParams().getCurve().getField().getFieldSize(),
                    spec.getKeyValidityStart(), spec.getKeyValidityForOriginationEnd(), spec.getKeyValidityForConsumptionEnd(),
                    spec.getPurposes(), spec.getEncryptionPaddings(), spec.getSignaturePaddings(), spec.getDigests(),
                    spec.getBlockModes(), spec.isUserAuthenticationRequired(), spec.getUserAuthenticationValidityDurationSeconds(),
                    spec.getUserAuthenticationType(), spec.isUserAuthenticationRequired(),
                    spec.isUserAuthenticationValidWhileOnBody(), spec.isUnlockedDeviceRequired(), spec.isUserPresenceRequired(),
                    spec.isInvalidatedByBiometricEnrollment(), spec.isUserConfirmationRequired(),
                    KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT, KeyProperties.UNRESTRICTED_USAGE_COUNT);
        }

        @Override
        protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("keys are made by the keystore's KeyPairGenerator");
        }

        @Override
        protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("keys are made by the keystore's KeyPairGenerator");
        }

        @Override
        protected Key engineTranslateKey(Key key) throws InvalidKeyException {
            throw new InvalidKeyException("keys are made by the keystore's KeyPairGenerator");
        }
    }
}
