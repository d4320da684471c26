/*
 * Declares the receiving side of the wallet service's replies. Each method takes the decoded
 * arguments of one callback transaction: a Status first, then at most one payload, except
 * onCallbackVoid, which takes none. TapAndPayCallbackStub reads the Parcel and calls these
 * methods, and TapAndPayCallbackStubImpl supplies throwing defaults. TapAndPayServiceClient sends
 * an instance's asBinder() to the service with each request, and the service answers through that
 * binder.
 */
package tapandpay.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.firstparty.RetrieveInAppPaymentCredentialResponse;

import account.UserDetails;
import intents.IntentPayload;
import provisioning.CardDetails;
import provisioning.ProvisioningBundle;
import wallet.AccountDetails;
import wallet.CardInfo;
import wallet.CardsOverview;
import wallet.EligibilityDetails;
import wallet.EnvironmentDetails;
import wallet.HistoryDetails;
import wallet.QueryResult;
import wallet.SecurityDetails;
import wallet.SettingsDetails;
import wallet.TokenDetails;
import wallet.TransactionDetails;
import wallet.VerificationInfo;
import wallet.WalletDetails;

/**
 * One method per callback transaction. TapAndPayCallbackStub maps each wire code to one of these,
 * and the numeric suffixes do not match the codes.
 */
public interface TapAndPayCallbacks
  extends IInterface
{
  /**
   * The only callback without a Status. It is sent as code 10.
   */
  public abstract void onCallbackVoid();

  /**
   * Sent as code 2, the lowest handled code.
   */
  public abstract void onStatus(Status status);

  /**
   * Ack callbacks carry only a Status. For example Ack1 is code 40, Ack5 is 5 and Ack8 is 6.
   */
  public abstract void onStatusAck1(Status status);

  /**
   * Sent as code 9.
   */
  public abstract void onStatusAck10(Status status);

  /**
   * Sent as code 38.
   */
  public abstract void onStatusAck11(Status status);

  /**
   * Sent as code 14.
   */
  public abstract void onStatusAck12(Status status);

  /**
   * Sent as code 25.
   */
  public abstract void onStatusAck13(Status status);

  /**
   * Sent as code 44.
   */
  public abstract void onStatusAck2(Status status);

  /**
   * Sent as code 12.
   */
  public abstract void onStatusAck3(Status status);

  /**
   * Sent as code 29.
   */
  public abstract void onStatusAck4(Status status);

  public abstract void onStatusAck5(Status status);

  /**
   * Sent as code 45.
   */
  public abstract void onStatusAck6(Status status);

  /**
   * Sent as code 22.
   */
  public abstract void onStatusAck7(Status status);

  public abstract void onStatusAck8(Status status);

  /**
   * Sent as code 37.
   */
  public abstract void onStatusAck9(Status status);

  /**
   * Sent as code 42.
   */
  public abstract void onStatusWithIntentPayload(Status status, IntentPayload payload);

  /**
   * Sent as code 47.
   */
  public abstract void onStatusWithUserDetails(Status status, UserDetails details);

  /**
   * Sent as code 3; the Bundle is read through the platform Bundle.CREATOR.
   */
  public abstract void onStatusWithBundle(Status status, Bundle bundle);

  /**
   * bundles may be null when the sender wrote a null array.
   */
  public abstract void onStatusWithBundles(Status status, ProvisioningBundle[] bundles);

  /**
   * Sent as code 35.
   */
  public abstract void onStatusWithCardsOverview(Status status, CardsOverview overview);

  /**
   * Sent as code 20.
   */
  public abstract void onStatusWithCardDetails(Status status, CardDetails details);

  /**
   * Sent as code 28.
   */
  public abstract void onStatusWithCardInfo(Status status, CardInfo cardInfo);

  /**
   * Sent as code 17.
   */
  public abstract void onStatusWithCredentialResponse(Status status, RetrieveInAppPaymentCredentialResponse response);

  /**
   * Sent as code 48.
   */
  public abstract void onStatusWithDeviceInfo(Status status, com.google.android.gms.tapandpay.firstparty.DeviceInfo deviceInfo);

  /**
   * Sent as code 27.
   */
  public abstract void onStatusWithEligibilityDetails(Status status, EligibilityDetails details);

  /**
   * Suffix to code: Flag 26, Flag2 11, Flag3 49, Flag4 13, Flag5 21.
   */
  public abstract void onStatusWithFlag(Status status, boolean flag);

  public abstract void onStatusWithFlag2(Status status, boolean flag);

  public abstract void onStatusWithFlag3(Status status, boolean flag);

  public abstract void onStatusWithFlag4(Status status, boolean flag);

  public abstract void onStatusWithFlag5(Status status, boolean flag);

  /**
   * Sent as code 51, the highest handled code.
   */
  public abstract void onStatusWithHistoryDetails(Status status, HistoryDetails details);

  /**
   * Sent as code 8.
   */
  public abstract void onStatusWithWalletDetails(Status status, WalletDetails details);

  /**
   * Sent as code 15.
   */
  public abstract void onStatusWithAccountDetails(Status status, AccountDetails details);

  /**
   * Sent as code 31.
   */
  public abstract void onStatusWithEnvironmentDetails(Status status, EnvironmentDetails details);

  /**
   * Sent as code 41.
   */
  public abstract void onStatusWithQueryResult(Status status, QueryResult result);

  /**
   * Sent as code 4.
   */
  public abstract void onStatusWithTokenDetails(Status status, TokenDetails details);

  /**
   * Sent as code 36.
   */
  public abstract void onStatusWithSecurityDetails(Status status, SecurityDetails details);

  /**
   * Sent as code 30.
   */
  public abstract void onStatusWithSettingsDetails(Status status, SettingsDetails details);

  /**
   * Suffix to code: Text 43, Text2 18, Text3 23, Text4 19, Text5 24. text may be null.
   */
  public abstract void onStatusWithText(Status status, String text);

  public abstract void onStatusWithText2(Status status, String text);

  public abstract void onStatusWithText3(Status status, String text);

  public abstract void onStatusWithText4(Status status, String text);

  public abstract void onStatusWithText5(Status status, String text);

  /**
   * Sent as code 39.
   */
  public abstract void onStatusWithVerificationInfo(Status status, VerificationInfo info);

  /**
   * Sent as code 46.
   */
  public abstract void onStatusWithTransactionDetails(Status status, TransactionDetails details);
}
