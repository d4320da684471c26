/*
 * An immutable card-push request whose six fields are filled through Builder and copied once in
 * the private constructor. It crosses processes as a Parcel: writeToParcel writes network, token
 * service provider, display name, last digits, card bytes and user address in that order. CREATOR
 * reads them back in the same order into a fresh Builder.
 */
package provisioning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tapandpay.issuer.UserAddress;

/**
 * A card to push to the wallet, made with its Builder.
 */
public final class TokenizeRequest implements Parcelable {
      public static final Creator<TokenizeRequest> CREATOR = new Creator<>() {
            @Override
            public TokenizeRequest createFromParcel(Parcel in) {
                  // The reads must mirror writeToParcel field for field; a field added or
                  // reordered on one side only shifts every later read. A null byte array written
                  // by writeByteArray comes back null from createByteArray.
                  return new Builder()
                              .setNetwork(in.readInt())
                              .setTokenServiceProvider(in.readInt())
                              .setDisplayName(in.readString())
                              .setLastDigits(in.readString())
                              .setOpaquePaymentCard(in.createByteArray())
                              .setUserAddress(in.readTypedObject(UserAddress.CREATOR))
                              .build();
            }

            @Override
            public TokenizeRequest[] newArray(int size) {
                  return new TokenizeRequest[size];
            }
      };

      public final int network;
      public final int tokenServiceProvider;
      public final String displayName;
      public final String lastDigits;
      /**
       * The array is not copied, so it stays shared with the builder and with any caller that
       * holds it, and changes to it show through.
       */
      public final byte[] opaquePaymentCard;
      public final UserAddress userAddress;

      /**
       * Copies the builder's values at build time, so later setter calls on the same builder do
       * not change a request already built.
       */
      private TokenizeRequest(Builder builder) {
            network = builder.network;
            tokenServiceProvider = builder.tokenServiceProvider;
            displayName = builder.displayName;
            lastDigits = builder.lastDigits;
            opaquePaymentCard = builder.opaquePaymentCard;
            userAddress = builder.userAddress;
      }

      @Override
      public int describeContents() {
            return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
            out.writeInt(network);
            out.writeInt(tokenServiceProvider);
            out.writeString(displayName);
            out.writeString(lastDigits);
            out.writeByteArray(opaquePaymentCard);
            // writeTypedObject writes a presence flag before the address, so a null address is
            // allowed and matches readTypedObject on the read side.
            out.writeTypedObject(userAddress, flags);
      }

      /**
       * Unset ints stay 0 and unset references stay null; build checks nothing, so any combination
       * of values, even none, yields a request.
       */
      public static final class Builder {
            private int network;
            private int tokenServiceProvider;
            private String displayName;
            private String lastDigits;
            private byte[] opaquePaymentCard;
            private UserAddress userAddress;

            public Builder setNetwork(int network) {
                  this.network = network;
                  return this;
            }

            public Builder setTokenServiceProvider(int tokenServiceProvider) {
                  this.tokenServiceProvider = tokenServiceProvider;
                  return this;
            }

            public Builder setDisplayName(String displayName) {
                  this.displayName = displayName;
                  return this;
            }

            public Builder setLastDigits(String lastDigits) {
                  this.lastDigits = lastDigits;
                  return this;
            }

            public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
                  this.opaquePaymentCard = opaquePaymentCard;
                  return this;
            }

            public Builder setUserAddress(UserAddress userAddress) {
                  this.userAddress = userAddress;
                  return this;
            }

            /**
             * Each call makes a new request from the current values, so one builder can produce
             * several requests.
             */
            public TokenizeRequest build() {
                  return new TokenizeRequest(this);
            }
      }
}
