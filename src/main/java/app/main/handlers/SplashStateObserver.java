/*
 * Reacts to each Result from the splash screen's user-action stream. Loading is ignored, and an
 * Error is shown through CollectionUtils.showError. On a successful ProfileResponse, the first
 * profile is copied field by field into the activity's config, and a country and currency are
 * derived from the stored phone number. SplashNavigationTask is then posted to run 1500 ms later.
 * An empty profile list instead sets isChecking, which sends that task to login. Success values of
 * other UserAction types lead to no action here.
 */
package app.main.handlers;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import api.response.Result;
import api.response.UserAction;
import app.batch.order.viewmodel.CollectionUtils;
import app.shipment.model.UserProfile;
import app.util.AppUtils;
import com.solsato.zalsavio.plus.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SplashStateObserver implements Observer {
    public final SplashActivity splashActivity;

    public SplashStateObserver(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onChanged(Object o) {
        SplashActivity splashActivity = this.splashActivity;
        // The cast assumes the stream emits only Result values; anything else throws
        // ClassCastException.
        Result result = (Result) o;
        int i = SplashActivity.UNSET_CODE;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        // Loading emissions fall straight through, so the splash stays as it is until a later
        // emission.
        if (!(result instanceof Result.Loading)) {
            if (result instanceof Result.Success) {
                // The value is cast to UserAction, so a Success holding another type would throw
                // ClassCastException here.
                UserAction data = (UserAction) ((Result.Success) result).value;
                if (data instanceof UserAction.ProfileResponse) {
                    UserAction.ProfileResponse profileResponse = (UserAction.ProfileResponse) data;
                    countryCheck:
                    {
                        // Only the first profile is used, and any further entries are ignored.
                        if (AppUtils.isNotEmpty(profileResponse.data)) {
                            UserProfile userProfile = (UserProfile) AppUtils.getItem(profileResponse.data, 0);
                            // Profile values are all copied before the phone check, so a failure
                            // in that check cannot undo them.
                            splashActivity.getConfigInstance().setUserEmail(userProfile.getEmail());
                            splashActivity.getConfigInstance().setUserId(userProfile.getUserId());
                            // The names are joined with one space, so "First" and "Last" give
                            // "First Last"; a null part becomes the text "null".
                            splashActivity.getConfigInstance().setUserName(userProfile.getFirstName() + " " + userProfile.getLastName());
                            splashActivity.getConfigInstance().setWalletCarryBalance(userProfile.getWalletCarryBalance());
                            splashActivity.getConfigInstance().setWalletCommissionBalance(userProfile.getWalletCommissionBalance());
                            splashActivity.getConfigInstance().setUserWalletId(userProfile.getWalletId());
                            splashActivity.getConfigInstance().setIbanNumber(userProfile.getIbanNum());
                            splashActivity.getConfigInstance().setUserJoinDate(userProfile.getCreatedAt());
                            splashActivity.getConfigInstance().setRequireInsertBasicInfo(userProfile.getRequireInsertBasicInfo());
                            splashActivity.getConfigInstance().setGender(userProfile.getGender());
                            splashActivity.getConfigInstance().setDateOfBirth(userProfile.getDateOfBirth());
                            // The phone must be stored before the prefix chain below, because
                            // every check reads it back from the config rather than from
                            // userProfile.
                            splashActivity.getConfigInstance().setUserPhone(userProfile.getMobile());

                            // Derive country and currency from the dialling code found in the phone number
                            try {
                                // The checks run in a fixed order: 966, +966, 973, +973, 968,
                                // +968, 965, +965. The first prefix that matches picks the
                                // country, and if none matches the result falls back to "sa" and
                                // "sar". For example, "+9655551234" fails the first seven tests
                                // and matches +965, giving "kw" and "kwd".
                                String phoneKsa = splashActivity.getConfigInstance().getUserPhone();
                                Boolean containsKuwaitPlus = null;
                                Boolean containsKsa;
                                // A null phone leaves containsKsa null, so checkNotNull throws.
                                // The catch below logs it, and no country or currency is written.
                                if (phoneKsa == null) {
                                    containsKsa = null;
                                } else {
                                    // With ignoreCase false the characters are compared exactly,
                                    // so a number with a leading space or "00" matches none of the
                                    // prefixes.
                                    containsKsa = kotlin.text.StringsKt.startsWith(phoneKsa, "966", false);
                                }
                                Intrinsics.checkNotNull(containsKsa);
                                if (!containsKsa) {
                                    String phoneKsaPlus = splashActivity.getConfigInstance().getUserPhone();
                                    Boolean containsKsaPlus;
                                    if (phoneKsaPlus == null) {
                                        containsKsaPlus = null;
                                    } else {
                                        containsKsaPlus = kotlin.text.StringsKt.startsWith(phoneKsaPlus, "+966", false);
                                    }
                                    Intrinsics.checkNotNull(containsKsaPlus);
                                    if (!containsKsaPlus) {
                                        String phoneBahrain = splashActivity.getConfigInstance().getUserPhone();
                                        Boolean containsBahrain;
                                        if (phoneBahrain == null) {
                                            containsBahrain = null;
                                        } else {
                                            containsBahrain = kotlin.text.StringsKt.startsWith(phoneBahrain, "973", false);
                                        }
                                        Intrinsics.checkNotNull(containsBahrain);
                                        if (!containsBahrain) {
                                            String phoneBahrainPlus = splashActivity.getConfigInstance().getUserPhone();
                                            Boolean containsBahrainPlus;
                                            if (phoneBahrainPlus == null) {
                                                containsBahrainPlus = null;
                                            } else {
                                                containsBahrainPlus = kotlin.text.StringsKt.startsWith(phoneBahrainPlus, "+973", false);
                                            }
                                            Intrinsics.checkNotNull(containsBahrainPlus);
                                            if (!containsBahrainPlus) {
                                                String phoneOman = splashActivity.getConfigInstance().getUserPhone();
                                                Boolean containsOman;
                                                if (phoneOman == null) {
                                                    containsOman = null;
                                                } else {
                                                    containsOman = kotlin.text.StringsKt.startsWith(phoneOman, "968", false);
                                                }
                                                Intrinsics.checkNotNull(containsOman);
                                                if (!containsOman) {
                                                    String phoneOmanPlus = splashActivity.getConfigInstance().getUserPhone();
                                                    Boolean containsOmanPlus;
                                                    if (phoneOmanPlus == null) {
                                                        containsOmanPlus = null;
                                                    } else {
                                                        containsOmanPlus = kotlin.text.StringsKt.startsWith(phoneOmanPlus, "+968", false);
                                                    }
                                                    Intrinsics.checkNotNull(containsOmanPlus);
                                                    if (!containsOmanPlus) {
                                                        String phoneKuwait = splashActivity.getConfigInstance().getUserPhone();
                                                        Boolean containsKuwait;
                                                        if (phoneKuwait == null) {
                                                            containsKuwait = null;
                                                        } else {
                                                            containsKuwait = kotlin.text.StringsKt.startsWith(phoneKuwait, "965", false);
                                                        }
                                                        Intrinsics.checkNotNull(containsKuwait);
                                                        if (!containsKuwait) {
                                                            String phoneKuwaitPlus = splashActivity.getConfigInstance().getUserPhone();
                                                            // Reached only when all seven earlier prefixes have
                                                            // failed.
                                                            if (phoneKuwaitPlus != null) {
                                                                containsKuwaitPlus = kotlin.text.StringsKt.startsWith(phoneKuwaitPlus, "+965", false);
                                                            }
                                                            Intrinsics.checkNotNull(containsKuwaitPlus);
                                                            // With no prefix matched, "sa" and "sar" are written
                                                            // as the default.
                                                            if (!containsKuwaitPlus) {
                                                                splashActivity.getConfigInstance().setCountryCode("sa");
                                                                splashActivity.getConfigInstance().setCurrencyCode("sar");
                                                                // The break leaves the labelled block. Without it,
                                                                // control would fall through to the "kw" assignments
                                                                // below and overwrite the default.
                                                                break countryCheck;
                                                            }
                                                        }
                                                        // Reached when the phone starts with 965 or +965.
                                                        splashActivity.getConfigInstance().setCountryCode("kw");
                                                        splashActivity.getConfigInstance().setCurrencyCode("kwd");
                                                    } else {
                                                        // Covers +968; the bare 968 case is the else branch
                                                        // below.
                                                        splashActivity.getConfigInstance().setCountryCode("om");
                                                        splashActivity.getConfigInstance().setCurrencyCode("omr");
                                                    }
                                                } else {
                                                    // Covers a bare 968 prefix.
                                                    splashActivity.getConfigInstance().setCountryCode("om");
                                                    splashActivity.getConfigInstance().setCurrencyCode("omr");
                                                }
                                            } else {
                                                // Covers +973; the bare 973 case is the else branch
                                                // below.
                                                splashActivity.getConfigInstance().setCountryCode("bh");
                                                splashActivity.getConfigInstance().setCurrencyCode("bhd");
                                            }
                                        } else {
                                            // Covers a bare 973 prefix.
                                            splashActivity.getConfigInstance().setCountryCode("bh");
                                            splashActivity.getConfigInstance().setCurrencyCode("bhd");
                                        }
                                    } else {
                                        // Covers +966; the bare 966 case is the final else.
                                        splashActivity.getConfigInstance().setCountryCode("sa");
                                        splashActivity.getConfigInstance().setCurrencyCode("sar");
                                    }
                                } else {
                                    splashActivity.getConfigInstance().setCountryCode("sa");
                                    splashActivity.getConfigInstance().setCurrencyCode("sar");
                                }
                            } catch (Exception exception) {
                                AppUtils.logError(exception, "Error: ", "test00");
                            }
                        } else {
                            // When isNotEmpty is false, the config is left unchanged and
                            // isChecking is set, which makes SplashNavigationTask choose
                            // LoginActivity.
                            splashActivity.isChecking = true;
                        }
                    }
                    // Posted for every ProfileResponse, whether a profile was found or not, so
                    // navigation waits 1500 ms after the response and runs on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigationTask(splashActivity), 1500L);
                } else if (!(data instanceof UserAction.GetAgentChallenge)
                        && !(data instanceof UserAction.GetCompleteShipment)
                        && !(data instanceof UserAction.GetActiveChallenge)
                        && !(data instanceof UserAction.RequestBankInfo)
                        && !(data instanceof UserAction.RequestRestPassword)) {
                    boolean isSubmitRestPassword = data instanceof UserAction.SubmitRestPassword;
                }
            } else if (result instanceof Result.Error) {
                // An error only shows a message and posts no navigation, so the splash stays on
                // screen.
                CollectionUtils.showError(splashActivity, ((Result.Error) result).exception);
            } else {
                Intrinsics.areEqual(result, Result.Idle.INSTANCE);
            }
        }
    }
}
