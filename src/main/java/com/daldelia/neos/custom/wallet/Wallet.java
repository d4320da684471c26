/*
 * Exposes a React Native module named "Wallet" that pushes a card into the device wallet through a
 * TapAndPayOperations client and reports the wallet and device identifiers to JavaScript.
 * Identifier lookups run asynchronously in setWalletIdAndHardwareId, which caches the results in
 * walletId and hardwareId. When both fields are still null, getWalletData and canAddPaymentCard
 * trigger that lookup and then call themselves again. Activities started for wallet setup and push
 * provisioning report back through the activity listener, which tells them apart by request code.
 * Several bridge methods resolve fixed values without doing any work.
 */
package com.daldelia.neos.custom.wallet;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import tasks.PendingTask;
import tasks.PendingTasks;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.tapandpay.issuer.UserAddress;

import api.StatusException;
import provisioning.TokenizeRequest;

import java.util.List;

import tapandpay.TapAndPayOperations;
import tapandpay.client.TapAndPayClient;

public class Wallet extends ReactContextBaseJavaModule {
  /**
   * Request codes tell onActivityResult which started activity is returning, so the two values
   * must differ.
   */
  private static final int REQUEST_CREATE_WALLET = 4000;
  private static final int REQUEST_CODE_PUSH_TOKENIZE = 2000;

  /**
   * Both ids stay null until a lookup succeeds; the module treats both being null together as "not
   * loaded yet".
   */
  private String walletId = null;
  private String hardwareId = null;
  private final TapAndPayOperations tapAndPayClient;

  /**
   * Promise of the latest activateCard call, overwritten on each call and settled by
   * onActivityResult when the provisioning activity returns.
   */
  private Promise activateCardPromise;
  private Promise getWalletDataPromise;

  private ReadableMap getWalletDataCard;

  private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      Log.w("SDC", "onActivityResult invoked");
      Log.w("SDC", String.valueOf(requestCode));
      Log.w("SDC", String.valueOf(resultCode));
      // A successful wallet setup reruns the identifier lookup so the cached ids can pick up the
      // newly created wallet.
      if (requestCode == REQUEST_CREATE_WALLET) {
          if (resultCode == Activity.RESULT_OK) {
            setWalletIdAndHardwareId();
          }
      } else if (requestCode == REQUEST_CODE_PUSH_TOKENIZE) {
        // Intercept the result from PUSH_TOKENIZE activity.
        if (resultCode == Activity.RESULT_OK) {
          String issuerTokenId = data.getStringExtra(
                  "extra_issuer_token_id");
          activateCardPromise.resolve(true);
        } else {
          // The activity result code becomes the rejection code, so for example RESULT_CANCELED
          // rejects with code "0".
          activateCardPromise.reject(String.valueOf(resultCode), "ACTIVATE CARD ERROR");
        }
      }
    }
    };

  /**
   * Each time the host activity resumes, the data-changed callback is registered again, so
   * JavaScript gets a GoogleWalletDataChanged event with no payload whenever the client reports a
   * change.
   */
  private final LifecycleEventListener mLifecycleEventListener = new LifecycleEventListener() {
    private void notifyWalletDataChanged() {
      getReactApplicationContext()
              .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
              .emit("GoogleWalletDataChanged", null);
    }

    @Override
    public void onHostResume() {
      // Activity `onResume`
      tapAndPayClient.setDataChangedListener(() -> notifyWalletDataChanged());
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }
  };

  Wallet(ReactApplicationContext context) {
    super(context);

    context.addActivityEventListener(mActivityEventListener);
    context.addLifecycleEventListener(mLifecycleEventListener);
    tapAndPayClient = new TapAndPayClient(context);
  }

  @Override
  public String getName() {
    return "Wallet";
  }

  @ReactMethod
  public void isSupported(Promise promise) {
    try {
      // Support is reported as true unconditionally.
      promise.resolve(true);
    } catch(Exception e) {
      promise.reject("Supported Error", e);
    }
  }

  /**
   * Resolves true without using the key.
   */
  @ReactMethod
  public void storePkceBundle(String key, Promise promise) {
    promise.resolve(true);
  }

  @ReactMethod
  public void clearSavedCards(Promise promise) {
    promise.resolve(true);
  }

  @ReactMethod
  public void saveCards(ReadableMap cards, Promise promise) {
    promise.resolve(true);
  }

  @ReactMethod
  public void loadCards(Promise promise) {
    // Resolves an empty array, so JavaScript sees no saved cards.
    promise.resolve(Arguments.createArray());
  }

  @ReactMethod
  public void activateCard(ReadableMap card, Promise promise) {
    // Stored before launching because the outcome arrives later on the activity listener, which
    // resolves or rejects this promise.
    activateCardPromise = promise;
    TokenizeRequest request = buildPushTokenizeRequest(card);
    tapAndPayClient.startPushProvisioning(getCurrentActivity(), request, REQUEST_CODE_PUSH_TOKENIZE);
  }

  /**
   * Maps the JavaScript card object to a TokenizeRequest; the brand sets both the network and the
   * token service provider, and the opc string is passed as its bytes in the platform default
   * charset.
   */
  private TokenizeRequest buildPushTokenizeRequest(ReadableMap card){
    UserAddress userAddress = buildUserAddress(card.getMap("userAddress"));
    int network = determineCardNetwork(card.getString("brand"));
    int tokenServiceProvider = determineTokenProvider(card.getString("brand"));
    String displayName = card.getString("name");
    String lastDigits = card.getString("lastDigits");
    byte[] opaquePaymentCard = card.getString("opc").getBytes();

    return new TokenizeRequest.Builder()
            .setDisplayName(displayName)
            .setLastDigits(lastDigits)
            .setNetwork(network)
            .setTokenServiceProvider(tokenServiceProvider)
            .setOpaquePaymentCard(opaquePaymentCard)
            .setUserAddress(userAddress)
            .build();
  }

  /**
   * Every address field is optional: a key missing from the map leaves that field null in the
   * built UserAddress, and city is stored as the locality.
   */
  private UserAddress buildUserAddress(ReadableMap map) {
    String administrativeArea = null;
    String countryCode = null;
    String name = null;
    String address1 = null;
    String address2 = null;
    String city = null;
    String postalCode = null;
    String phoneNumber = null;

    if (map.hasKey("name")) {
       name = map.getString("name");
    }

    if (map.hasKey("address1")) {
      address1 = map.getString("address1");
    }

    if (map.hasKey("address2")) {
      address2 = map.getString("address2");
    }

    if (map.hasKey("city")) {
      city = map.getString("city");
    }
    if (map.hasKey("administrativeArea")) {
      administrativeArea = map.getString("administrativeArea");
    }

    if (map.hasKey("countryCode")) {
      countryCode = map.getString("countryCode");
    }

    if (map.hasKey("postalCode")) {
      postalCode = map.getString("postalCode");
    }

    if (map.hasKey("phoneNumber")) {
      phoneNumber = map.getString("phoneNumber");
    }

    return UserAddress.newBuilder()
            .setName(name)
            .setAddress1(address1)
            .setAddress2(address2)
            .setLocality(city)
            .setAdministrativeArea(administrativeArea)
            .setCountryCode(countryCode)
            .setPostalCode(postalCode)
            .setPhoneNumber(phoneNumber)
            .build();
  }

  @ReactMethod
  public void getWalletData(ReadableMap card, Promise promise) {
    Log.w("SDC", "GETTING WALLET DATA");
    try {
      // The lookup runs only when both ids are missing; if just one is known, the other is
      // returned as null in the result map.
      if(walletId == null && hardwareId == null) {
        // Retries itself after both lookups finish, unless both failed again.
        setWalletIdAndHardwareId().addOnCompleteListener((result) -> {
          if (walletId == null && hardwareId == null) {
            promise.reject("Add Payment Pass Error", "No wallet id and no hardware id");
          } else {
            getWalletData(card, promise);
          }
        });
      } else {
        // The wallet id is sent as clientWalletAccountId and the hardware id as clientDeviceId.
        WritableMap data = Arguments.createMap();
        data.putString("clientWalletAccountId", walletId);
        data.putString("clientDeviceId", hardwareId);
        promise.resolve(data);
      }
    } catch (Exception e) {
      promise.reject("Add Payment Pass Error", e);
    }
  }

  /**
   * Starts both lookups at once, and each listener stores its own id on success. The returned task
   * completes once both lookups have finished, whether or not they succeeded, so callers recheck
   * the fields afterwards.
   */
  public PendingTask<List<PendingTask<?>>> setWalletIdAndHardwareId() {
    PendingTask<String> walletTask = tapAndPayClient.getActiveAppId();
    PendingTask<String> hardwareTask = tapAndPayClient.getDeviceId();

    walletTask.addOnCompleteListener((result) -> {
      if(result.isSuccessful()) {
        walletId = result.getResult();
        Log.w("SDC", "Got wallet id: " + walletId);
      } else {
        // The failure is cast to StatusException to read its status code.
        StatusException exception = (StatusException)walletTask.getException();
        int status = exception.getStatusCode();
        // No active wallet yet: ask the user to create one
        if (status == 15002) {
          createWallet();
        }
      }
    });
    hardwareTask.addOnCompleteListener((result) -> {
      if(result.isSuccessful()) {
        hardwareId = result.getResult();
        Log.w("SDC", "Got hardware id: " + hardwareId);
      }
    });
    return PendingTasks.whenAllComplete(hardwareTask, walletTask);
  }

  private void createWallet() {
    Log.w("SDC", "TRYING TO CREATE WALLET");
    // Setup runs on the current activity, and its outcome comes back to onActivityResult under
    // REQUEST_CREATE_WALLET.
    tapAndPayClient.startSetup(getCurrentActivity(), REQUEST_CREATE_WALLET);
  }

  @ReactMethod
  public void canAddPaymentCard(ReadableArray cardIDs, Promise promise) {
    // Uses the same load-then-retry pattern as getWalletData.
    if (hardwareId == null && walletId == null) {
      setWalletIdAndHardwareId().addOnCompleteListener((result) -> {
        if (hardwareId == null && walletId == null) {
          promise.reject("Can Add Payment Card Error", "No wallet id and no hardware id");
        } else {
          canAddPaymentCard(cardIDs, promise);
        }
      });
    } else {
      // Resolves false at the first matching ID, and true when none match or the array is empty.
      for (int i = 0; i < cardIDs.size(); i++){
        String cardID = cardIDs.getString(i);
        // Null IDs never match. A 48-character ID matches when its last 24 characters equal
        // walletId. Any other length must equal hardwareId exactly. For example, a 48-character ID
        // ending in the 24-character walletId makes the method resolve false.
        if ((cardID != null) ? (cardID.length() == 48 ? (cardID.substring(cardID.length() - 24).equals(walletId)) : (cardID.equals(hardwareId))) : false) {
          promise.resolve(false);
          return;
        }
      }
      promise.resolve(true);
    }
  }

  @ReactMethod
  public void getAccessTokens(Promise promise){
    // Resolves null in place of any stored tokens.
    promise.resolve(null);
  }

  @ReactMethod
  public void storeAccessTokens(ReadableMap map, Promise promise) {
    promise.resolve(true);
  }

  // 4 for Visa, 3 for Mastercard and anything else
  private int determineCardNetwork(String network){
    // Lowercases and trims before matching, so " VISA Debit " becomes "visa debit", contains
    // "visa" and gives 4; the brand must be non-null because toLowerCase is called on it.
    network = network.toLowerCase().trim();
    if(network.contains("visa"))
      return 4;
    else if(network.contains("mastercard"))
      return 3;
    else
      return 3;
  }

  /**
   * Gives the same code as the network, 4 for Visa brands and 3 otherwise, because
   * determineCardNetwork only returns those two values.
   */
  private int determineTokenProvider(String brand){
    int network = determineCardNetwork(brand);
    if (network == 4)
      return 4;
    else
      return 3;
  }
}
