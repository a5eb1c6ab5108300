/*
 * Watches the profile-save result. When a successful profile response arrives, it copies the first
 * returned profile into the activity's session, sets country and currency codes from the stored
 * phone number, then opens SplashActivity and closes this screen. Loading results are ignored, and
 * an Error result goes to CollectionUtils.showError. A response that is not successful, or a
 * payload of another kind, leaves the screen as it is and shows no message. The prefix checks read
 * the phone back from the session, so setUserPhone has to run before them.
 */
package app.credentials.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.SplashActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

import api.response.Result;
import api.response.UserAction;

import app.batch.order.viewmodel.CollectionUtils;
import app.shipment.model.UserProfile;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserDataSaveObserver implements Observer {
    public final UserDataActivity activity;

    public UserDataSaveObserver(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // A null value matches none of the instanceof checks below, so it is ignored.
        Result state = (Result) value;
        if (!(state instanceof Result.Loading)) {
            if (state instanceof Result.Success) {
                // The Success payload is cast to UserAction; a payload of any other type fails
                // here with ClassCastException.
                UserAction action = (UserAction) ((Result.Success) state).value;
                if (action instanceof UserAction.ProfileResponse) {
                    UserAction.ProfileResponse response = (UserAction.ProfileResponse) action;
                    // When the response is not successful, nothing at all happens: no session
                    // writes, no navigation and no message.
                    if (AppUtils.isSuccessful(response.data)) {
                        // Only the first data item is used, and it is cast to UserProfile.
                        UserProfile user = (UserProfile) AppUtils.dataItemAt(response.data, 0);

                        // Each session field is overwritten from the profile, one setter per
                        // field, with no checks between them.
                        this.activity.getSession().setUserEmail(user.getEmail());
                        this.activity.getSession().setUserId(user.getUserId());
                        // The display name is first and last name joined by a single space, e.g.
                        // "A" and "B" give "A B". Java string concatenation writes a null part as
                        // the text "null".
                        this.activity.getSession().setUserName(user.getFirstName() + " " + user.getLastName());
                        this.activity.getSession().setWalletCarryBalance(user.getWalletCarryBalance());
                        this.activity.getSession().setWalletCommissionBalance(user.getWalletCommissionBalance());
                        this.activity.getSession().setUserWalletId(user.getWalletId());
                        this.activity.getSession().setUserJoinDate(user.getCreatedAt());
                        this.activity.getSession().setRequireInsertBasicInfo(user.getRequireInsertBasicInfo());
                        this.activity.getSession().setGender(user.getGender());
                        this.activity.getSession().setDateOfBirth(user.getDateOfBirth());
                        this.activity.getSession().setUserPhone(user.getMobile());
                        this.activity.getSession().setIbanNumber(user.getIbanNum());

                        // Country and currency follow the dialling code in the phone number
                        try {
                            // The check is for the code at the start of the number. 966 is tested
                            // first, then 973, 968 and 965, and the first match wins. For example,
                            // "97312966000" starts with "973" and is set to bh/bhd. With no match
                            // at all, the default is sa/sar.
                            String phone = this.activity.getSession().getUserPhone();
                            // A null phone gives a null Boolean, so checkNotNull throws. The catch
                            // below then logs the error, no country or currency is written, and
                            // the splash screen still opens.
                            Boolean matches966 = phone == null ? null : StringsKt.startsWith(phone, "966", false);
                            Intrinsics.checkNotNull(matches966);
                            // Each code is tried twice, first bare and then with a leading plus,
                            // before the next code is tried. For example, "+96550..." fails "966",
                            // "+966", "973", "+973", "968", "+968" and "965", then matches "+965"
                            // and gives kw/kwd.
                            if (!matches966) {
                                // The phone is read from the session again before every test; the
                                // earlier value is not reused.
                                phone = this.activity.getSession().getUserPhone();
                                Boolean matchesPlus966 = phone == null ? null : StringsKt.startsWith(phone, "+966", false);
                                Intrinsics.checkNotNull(matchesPlus966);
                                if (!matchesPlus966) {
                                    phone = this.activity.getSession().getUserPhone();
                                    Boolean matches973 = phone == null ? null : StringsKt.startsWith(phone, "973", false);
                                    Intrinsics.checkNotNull(matches973);
                                    if (!matches973) {
                                        phone = this.activity.getSession().getUserPhone();
                                        Boolean matchesPlus973 = phone == null ? null : StringsKt.startsWith(phone, "+973", false);
                                        Intrinsics.checkNotNull(matchesPlus973);
                                        if (!matchesPlus973) {
                                            phone = this.activity.getSession().getUserPhone();
                                            Boolean matches968 = phone == null ? null : StringsKt.startsWith(phone, "968", false);
                                            Intrinsics.checkNotNull(matches968);
                                            if (!matches968) {
                                                phone = this.activity.getSession().getUserPhone();
                                                Boolean matchesPlus968 = phone == null ? null : StringsKt.startsWith(phone, "+968", false);
                                                Intrinsics.checkNotNull(matchesPlus968);
                                                if (!matchesPlus968) {
                                                    phone = this.activity.getSession().getUserPhone();
                                                    Boolean matches965 = phone == null ? null : StringsKt.startsWith(phone, "965", false);
                                                    Intrinsics.checkNotNull(matches965);
                                                    if (!matches965) {
                                                        phone = this.activity.getSession().getUserPhone();
                                                        Boolean matchesPlus965 = phone == null ? null : StringsKt.startsWith(phone, "+965", false);
                                                        Intrinsics.checkNotNull(matchesPlus965);
                                                        if (!matchesPlus965) {
                                                            // Reached only when neither form of any of the four
                                                            // codes matched. The fallback is the same sa/sar
                                                            // pair that a 966 match gives.
                                                            this.activity.getSession().setCountryCode("sa");
                                                            this.activity.getSession().setCurrencyCode("sar");
                                                        } else {
                                                            // "+965" and "965" both lead to kw/kwd.
                                                            this.activity.getSession().setCountryCode("kw");
                                                            this.activity.getSession().setCurrencyCode("kwd");
                                                        }
                                                    } else {
                                                        this.activity.getSession().setCountryCode("kw");
                                                        this.activity.getSession().setCurrencyCode("kwd");
                                                    }
                                                } else {
                                                    // "+968" and "968" both lead to om/omr.
                                                    this.activity.getSession().setCountryCode("om");
                                                    this.activity.getSession().setCurrencyCode("omr");
                                                }
                                            } else {
                                                this.activity.getSession().setCountryCode("om");
                                                this.activity.getSession().setCurrencyCode("omr");
                                            }
                                        } else {
                                            // "+973" and "973" both lead to bh/bhd.
                                            this.activity.getSession().setCountryCode("bh");
                                            this.activity.getSession().setCurrencyCode("bhd");
                                        }
                                    } else {
                                        this.activity.getSession().setCountryCode("bh");
                                        this.activity.getSession().setCurrencyCode("bhd");
                                    }
                                } else {
                                    // "+966" and "966" both lead to sa/sar.
                                    this.activity.getSession().setCountryCode("sa");
                                    this.activity.getSession().setCurrencyCode("sar");
                                }
                            } else {
                                this.activity.getSession().setCountryCode("sa");
                                this.activity.getSession().setCurrencyCode("sar");
                            }

                        } catch (Exception e) {

                            // A failure during prefix matching is only logged. Session values
                            // already written above stay in place, and the navigation below still
                            // runs.
                            AppUtils.logError(e, "Error: ", "test00");

                        }
                        // Runs after the try block whether or not the prefix matching finished.
                        // The finish() that follows closes the form, so going back does not return
                        // to it.
                        this.activity.startActivity(new
                                Intent(this.activity,
                                SplashActivity.class));
                        this.activity.finish();
                    }
                }

            } else if (state instanceof Result.Error) {
                // Any error result is passed to the shared error display with this activity as its
                // host.
                Throwable error = ((Result.Error) state).exception;
                CollectionUtils.showError(this.activity, error);
            }
        }

    }
}
