/*
 * Supplies a throwing body for all 45 TapAndPayCallbacks methods, so a callback object built from
 * it fails on any code dispatchTransaction routes to a method that has not been overridden. Nine
 * methods stay open to subclasses: those for codes 3, 9, 10, 19, 20, 23, 24, 43 and 50. These
 * include every reply code TapAndPayService names. A subclass that answers those requests
 * overrides them and inherits throwing bodies for everything else.
 */
package tapandpay.client;

import android.os.Bundle;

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
 * Every callback throws by default. A transaction reaching a final method always throws
 * UnsupportedOperationException out of dispatchTransaction. Only the non-final methods can be
 * overridden.
 */
public class TapAndPayCallbackStubImpl extends TapAndPayCallbackStub {

    /**
     * Final: code 28 always throws, and subclasses cannot change that.
     */
    @Override
    public final void onStatusWithCardInfo(Status status, CardInfo cardInfo) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 15; final, so it always throws.
     */
    @Override
    public final void onStatusWithAccountDetails(Status status, AccountDetails details) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 50, overridable; an override receives the array exactly as createTypedArray built it,
     * possibly null.
     */
    @Override
    public void onStatusWithBundles(Status status, ProvisioningBundle[] bundles) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 30; final, so it always throws.
     */
    @Override
    public final void onStatusWithSettingsDetails(Status status, SettingsDetails details) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 40; final.
     */
    @Override
    public final void onStatusAck1(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 44; final.
     */
    @Override
    public final void onStatusAck2(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 43, overridable; the string it receives may be null.
     */
    @Override
    public void onStatusWithText(Status status, String text) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 48; final, so it always throws.
     */
    @Override
    public final void onStatusWithDeviceInfo(Status status, com.google.android.gms.tapandpay.firstparty.DeviceInfo info) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 12; final.
     */
    @Override
    public final void onStatusAck3(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 4; final, so it always throws.
     */
    @Override
    public final void onStatusWithTokenDetails(Status status, TokenDetails details) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 8; final.
     */
    @Override
    public final void onStatusWithWalletDetails(Status status, WalletDetails details) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 29; final.
     */
    @Override
    public final void onStatusAck4(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 5; final.
     */
    @Override
    public final void onStatusAck5(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 26; final, so the boolean is never seen.
     */
    @Override
    public final void onStatusWithFlag(Status status, boolean flag) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 45; final.
     */
    @Override
    public final void onStatusAck6(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 22; final.
     */
    @Override
    public final void onStatusAck7(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 31; final, so it always throws.
     */
    @Override
    public final void onStatusWithEnvironmentDetails(Status status, EnvironmentDetails details) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 39; final.
     */
    @Override
    public final void onStatusWithVerificationInfo(Status status, VerificationInfo info) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 6; final.
     */
    @Override
    public final void onStatusAck8(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 11; final.
     */
    @Override
    public final void onStatusWithFlag2(Status status, boolean flag) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 37; final.
     */
    @Override
    public final void onStatusAck9(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 46; final, so it always throws.
     */
    @Override
    public final void onStatusWithTransactionDetails(Status status, TransactionDetails details) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 18; final, unlike the other text handlers for codes 19, 23, 24 and 43.
     */
    @Override
    public final void onStatusWithText2(Status status, String text) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 10, overridable; TapAndPayService names it as the data change notice, so a listener
     * subclass overrides this.
     */
    @Override
    public void onCallbackVoid() {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 51; final.
     */
    @Override
    public final void onStatusWithHistoryDetails(Status status, HistoryDetails details) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 9, overridable; it carries only a Status.
     */
    @Override
    public void onStatusAck10(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 38; final.
     */
    @Override
    public final void onStatusAck11(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 41; final.
     */
    @Override
    public final void onStatusWithQueryResult(Status status, QueryResult result) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 23, overridable; the active app id reply arrives here.
     */
    @Override
    public void onStatusWithText3(Status status, String text) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 42; final.
     */
    @Override
    public final void onStatusWithIntentPayload(Status status, IntentPayload intent) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 14; final.
     */
    @Override
    public final void onStatusAck12(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 49; final.
     */
    @Override
    public final void onStatusWithFlag3(Status status, boolean flag) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 2; final, so the plainest Status callback always throws.
     */
    @Override
    public final void onStatus(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 20, overridable.
     */
    @Override
    public void onStatusWithCardDetails(Status status, CardDetails card) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 19, overridable; the device id reply arrives here.
     */
    @Override
    public void onStatusWithText4(Status status, String text) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 24, overridable.
     */
    @Override
    public void onStatusWithText5(Status status, String text) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 27; final.
     */
    @Override
    public final void onStatusWithEligibilityDetails(Status status, EligibilityDetails details) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 47; final.
     */
    @Override
    public final void onStatusWithUserDetails(Status status, UserDetails user) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 35; final.
     */
    @Override
    public final void onStatusWithCardsOverview(Status status, CardsOverview overview) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 36; final.
     */
    @Override
    public final void onStatusWithSecurityDetails(Status status, SecurityDetails details) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 13; final.
     */
    @Override
    public final void onStatusWithFlag4(Status status, boolean flag) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 3, overridable; setup and push provisioning reply here with a Bundle holding the Intent
     * to start under "intent".
     */
    @Override
    public void onStatusWithBundle(Status status, Bundle bundle) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 17; final, so it always throws.
     */
    @Override
    public final void onStatusWithCredentialResponse(Status status, RetrieveInAppPaymentCredentialResponse response) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 25; final.
     */
    @Override
    public final void onStatusAck13(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Code 21; final.
     */
    @Override
    public final void onStatusWithFlag5(Status status, boolean flag) {
        throw new UnsupportedOperationException();
    }
}
