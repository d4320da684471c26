/*
 * Decodes callback transactions from the wallet service into calls on TapAndPayCallbacks.
 * dispatchTransaction reads each argument from the incoming Parcel in the order the sender wrote
 * it, then passes them to the handler for that code. Each case that reads anything reads a Status
 * first and then at most one payload. Subclasses supply the handlers; TapAndPayCallbackStubImpl
 * gives them throwing defaults, leaving nine open. A handler runs inside dispatchTransaction, so
 * anything it throws leaves the switch before true is returned, and no case writes to reply.
 */
package tapandpay.client;

import android.os.Bundle;
import android.os.Parcel;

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
 * Turns incoming binder transactions into TapAndPayCallbacks calls, one wire code per method.
 * Method suffix numbers do not follow the codes.
 */
public abstract class TapAndPayCallbackStub extends CallbackBinder implements TapAndPayCallbacks {

   /**
    * Takes no arguments, so every subclass instance is registered under this one descriptor.
    */
   public TapAndPayCallbackStub() {
       // The remote side must use this same descriptor for its callback interface.
       super("com.google.android.gms.tapandpay.internal.ITapAndPayServiceCallbacks");
   }

   /**
    * Calls the chosen handler directly and returns true only after that handler returns; flags is
    * never consulted.
    */
   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
       // Codes 1, 7, 16 and 32 to 34 have no case and fall to default. Match handlers by code, not
       // by name: code 5 calls Ack5, but code 6 calls Ack8 and code 9 calls Ack10.
       switch(code) {
           case 2:
               // A Parcel is read front to back, so each case must read in the sender's write
               // order. In the two-argument cases the Status comes first; reading the payload
               // first would decode its bytes as a Status.
               this.onStatus(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 3:
               // Code 3 pairs the Status with a platform Bundle read through Bundle.CREATOR;
               // TapAndPayService names code 3 as the reply to setup and push provisioning.
               this.onStatusWithBundle(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, Bundle.CREATOR));
               return true;
           case 4:
               // Each typed payload is built by the CREATOR passed here, which must be the one for
               // the type the sender wrote under this code.
               this.onStatusWithTokenDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, TokenDetails.CREATOR));
               return true;
           case 5:
               // Ack cases read only a Status, and their suffixes follow no code order: code 12
               // goes to Ack3, code 29 to Ack4 and code 44 to Ack2.
               this.onStatusAck5(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 6:
               // Code 6 goes to onStatusAck8, not onStatusAck6, which is code 45.
               this.onStatusAck8(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 8:
               this.onStatusWithWalletDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, WalletDetails.CREATOR));
               return true;
           case 9:
               this.onStatusAck10(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 10:
               // Code 10 carries no arguments, so nothing is read from data.
               this.onCallbackVoid();
               return true;
           case 11:
               // Boolean cases read the Status, then one boolean from the next position; code 11
               // reaches onStatusWithFlag2 with both values.
               this.onStatusWithFlag2(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readBoolean(data));
               return true;
           case 12:
               this.onStatusAck3(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 13:
               this.onStatusWithFlag4(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readBoolean(data));
               return true;
           case 14:
               this.onStatusAck12(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 15:
               this.onStatusWithAccountDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, AccountDetails.CREATOR));
               return true;
           case 17:
               this.onStatusWithCredentialResponse(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, RetrieveInAppPaymentCredentialResponse.CREATOR));
               return true;
           case 18:
               // Text payloads are read with Parcel.readString, which returns null when the sender
               // wrote null.
               this.onStatusWithText2(ParcelReader.readTyped(data, Status.CREATOR), data.readString());
               return true;
           case 19:
               // TapAndPayService names code 19 as the reply to getDeviceId, so the id arrives as
               // this string.
               this.onStatusWithText4(ParcelReader.readTyped(data, Status.CREATOR), data.readString());
               return true;
           case 20:
               // Code 20 reaches one of the nine handlers TapAndPayCallbackStubImpl leaves
               // overridable; the others are codes 3, 9, 10, 19, 23, 24, 43 and 50.
               this.onStatusWithCardDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, CardDetails.CREATOR));
               return true;
           case 21:
               this.onStatusWithFlag5(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readBoolean(data));
               return true;
           case 22:
               this.onStatusAck7(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 23:
               // Code 23 carries the active app id string to onStatusWithText3.
               this.onStatusWithText3(ParcelReader.readTyped(data, Status.CREATOR), data.readString());
               return true;
           case 24:
               this.onStatusWithText5(ParcelReader.readTyped(data, Status.CREATOR), data.readString());
               return true;
           case 25:
               this.onStatusAck13(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 26:
               // onStatusWithFlag without a suffix is code 26. Flag2 is 11, Flag3 49, Flag4 13,
               // Flag5 21.
               this.onStatusWithFlag(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readBoolean(data));
               return true;
           case 27:
               this.onStatusWithEligibilityDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, EligibilityDetails.CREATOR));
               return true;
           case 28:
               // TapAndPayCallbackStubImpl makes onStatusWithCardInfo final and throwing, so with
               // that class code 28 never reaches return true.
               this.onStatusWithCardInfo(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, CardInfo.CREATOR));
               return true;
           case 29:
               this.onStatusAck4(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 30:
               this.onStatusWithSettingsDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, SettingsDetails.CREATOR));
               return true;
           case 31:
               this.onStatusWithEnvironmentDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, EnvironmentDetails.CREATOR));
               return true;
           case 35:
               this.onStatusWithCardsOverview(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, CardsOverview.CREATOR));
               return true;
           case 36:
               this.onStatusWithSecurityDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, SecurityDetails.CREATOR));
               return true;
           case 37:
               this.onStatusAck9(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 38:
               this.onStatusAck11(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 39:
               this.onStatusWithVerificationInfo(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, VerificationInfo.CREATOR));
               return true;
           case 40:
               this.onStatusAck1(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 41:
               this.onStatusWithQueryResult(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, QueryResult.CREATOR));
               return true;
           case 42:
               this.onStatusWithIntentPayload(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, IntentPayload.CREATOR));
               return true;
           case 43:
               // Code 43 reads the same Status-then-string shape as codes 18, 19, 23 and 24.
               this.onStatusWithText(ParcelReader.readTyped(data, Status.CREATOR), data.readString());
               return true;
           case 44:
               this.onStatusAck2(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 45:
               this.onStatusAck6(ParcelReader.readTyped(data, Status.CREATOR));
               return true;
           case 46:
               this.onStatusWithTransactionDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, TransactionDetails.CREATOR));
               return true;
           case 47:
               this.onStatusWithUserDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, UserDetails.CREATOR));
               return true;
           case 48:
               // Code 48 is the only case whose payload type is written with its full package
               // name.
               this.onStatusWithDeviceInfo(ParcelReader.readTyped(data, Status.CREATOR),
                       ParcelReader.readTyped(data, com.google.android.gms.tapandpay.firstparty.DeviceInfo.CREATOR));
               return true;
           case 49:
               this.onStatusWithFlag3(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readBoolean(data));
               return true;
           case 50:
               // createTypedArray returns null when the sender wrote a null array, so bundles may
               // be null.
               this.onStatusWithBundles(ParcelReader.readTyped(data, Status.CREATOR), data.createTypedArray(ProvisioningBundle.CREATOR));
               return true;
           case 51:
               // Code 51 is the highest handled code; any larger code reaches default.
               this.onStatusWithHistoryDetails(ParcelReader.readTyped(data, Status.CREATOR), ParcelReader.readTyped(data, HistoryDetails.CREATOR));
               return true;
           // Unknown codes return false, reporting the transaction as not handled.
           default:
               return false;
       }
   }
}
