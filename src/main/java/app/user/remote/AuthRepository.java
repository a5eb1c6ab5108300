/*
 * Runs the login flow's network calls against the client's endpoint service and reports every
 * outcome through one shared state. Each public operation checks its arguments, reads the endpoint
 * service from the client and throws if it is unset, then builds an RxJava Single whose
 * subscription posts Loading through a starter class. The observer it subscribes turns a response
 * into a LoginState inside Result.Success, or passes the error to AppUtils.handleError, and is
 * then added to the composite from createDisposable. Since all calls share one state, observers
 * tell results apart by LoginState subtype.
 */
package app.user.remote;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.core.ZalsavioApiClient;
import app.core.ApiService;
import app.batch.order.viewmodel.CollectionUtils;
import app.credentials.cases.LoginCase;
import api.response.LoginState;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.shipment.model.UserProfile;
import app.settings.SingleLiveEvent;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class AuthRepository implements LoginCase {
    /**
     * Shared by both login calls, registerDevice and verifyOtp, so overlapping calls interleave on
     * this one event.
     */
    public SingleLiveEvent<Result<LoginState>> state;
    /**
     * Final and null-checked in the constructor; its zalsavioPlusEndPoints field is read on each
     * call rather than kept here.
     */
    public final ZalsavioApiClient webClient;

    public AuthRepository(ZalsavioApiClient webClient) {
        Intrinsics.checkNotNullParameter(webClient, "webClient");
        this.webClient = webClient;
        // Created here rather than passed in, so each repository has its own state, shared by all
        // four operations.
        this.state = new SingleLiveEvent<>();
    }

    /**
     * Returns whatever CollectionUtils.getDisposables gives for this repository; each operation
     * adds its observer to it, and disposing an observer cancels its request.
     */
    public CompositeDisposable createDisposable() {
        Intrinsics.checkNotNullParameter(this, "this");
        return CollectionUtils.getDisposables(this);
    }

    /**
     * Callers observe this to receive Loading, Success and handled errors from every operation of
     * this repository.
     */
    @Override
    public SingleLiveEvent<Result<LoginState>> getState() {
        return this.state;
    }

    @Override
    public void sendResetPasswordUrl(String nationalID, String accessPoint) {
        Intrinsics.checkNotNullParameter(nationalID, "nationalID");
        Intrinsics.checkNotNullParameter(accessPoint, "accessPoint");
        CompositeDisposable disposables = createDisposable();
        ZalsavioApiClient apiClient = this.webClient;
        // webClient is final and set from a checked constructor argument, so this check cannot
        // fail.
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(nationalID, "nationalID");
        Intrinsics.checkNotNullParameter(accessPoint, "accessPoint");
        // A null endpoint service means the client's endpoints were never set up, which leads to
        // the throw at the end of the method.
        ApiService apiService = apiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            // subscribeOn(io) applies above doOnSubscribe, so the subscription and the starter's
            // Loading post run on an io thread, while observeOn(mainThread) delivers onSuccess and
            // onError on the main thread; this matches postValue in the starter and setValue in
            // the observer.
            Single<ApiResponse<Object>> request = apiService.sendResetPasswordUrl(nationalID, accessPoint)
                    .doOnSubscribe(new NationalIdStarter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            // The observer gets the response untyped; onSuccess casts it to ApiResponse, and
            // onError hands the throwable and this repository's state to AppUtils.handleError.
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.handleError(error, AuthRepository.this.state);
                }

                @Override
                public void onSuccess(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    AuthRepository.this.state.setValue(new Result.Success<>(new LoginState.ResetPassWord(apiResponse)));
                }
            };
            // Subscribing starts the request; the observer then joins the composite so it can be
            // disposed, cancelling the request if still pending.
            request.subscribe(observer);
            disposables.add(observer);
            return;
        }
        // Throws Kotlin's uninitialized-property exception naming fleetlyEndPoints; the throw null
        // is never reached and only ends the path for Java's flow rules.
        Intrinsics.throwUninitializedPropertyAccessException("fleetlyEndPoints");
        throw null;
    }

    @Override
    public void login(String email, String password, String version, String versionNumber) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(versionNumber, "versionNumber");
        CompositeDisposable disposables = createDisposable();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(email, "nID");
        Intrinsics.checkNotNullParameter(password, "mobile");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(versionNumber, "versionNumber");
        ApiService apiService = apiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            // appLogin takes email, the fixed platform text android, the constant 1, password,
            // then version and versionNumber, in that order.
            Single<ApiResponse<UserProfile>> request = apiService.appLogin(email, "android", "1", password, version, versionNumber)
                    .doOnSubscribe(new LoginStarter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.handleError(error, AuthRepository.this.state);
                }

                @Override
                public void onSuccess(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    AuthRepository.this.state.setValue(new Result.Success<>(new LoginState.LoginResponse(apiResponse)));
                }
            };
            request.subscribe(observer);
            disposables.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fleetlyEndPoints");
        throw null;
    }

    @Override
    public void registerDevice(int userId, String deviceToken) {
        Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
        CompositeDisposable disposables = createDisposable();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(deviceToken, "device_token");
        ApiService apiService = apiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            Single<ApiResponse<Object>> request = apiService.addDeviceToken(userId, deviceToken)
                    .doOnSubscribe(new DeviceTokenStarter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.handleError(error, AuthRepository.this.state);
                }

                @Override
                public void onSuccess(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    AuthRepository.this.state.setValue(new Result.Success<>(new LoginState.SendDeviceTokenResponse(apiResponse)));
                }
            };
            request.subscribe(observer);
            disposables.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fleetlyEndPoints");
        throw null;
    }

    @Override
    public void verifyOtp(String userId, String otp, String accessPoint) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(accessPoint, "accessPoint");
        CompositeDisposable disposables = createDisposable();
        ZalsavioApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(accessPoint, "accessPoint");
        ApiService apiService = apiClient.zalsavioPlusEndPoints;
        if (apiService != null) {
            Single<ApiResponse<UserProfile>> request = apiService.validateApp2FA(userId, otp, accessPoint)
                    .doOnSubscribe(new OtpStarter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "e");
                    AppUtils.handleError(error, AuthRepository.this.state);
                }

                @Override
                public void onSuccess(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    Intrinsics.checkNotNullParameter(apiResponse, "t");
                    AuthRepository.this.state.setValue(new Result.Success<>(new LoginState.Validate2FAResponse(apiResponse)));
                }
            };
            request.subscribe(observer);
            disposables.add(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fleetlyEndPoints");
        throw null;
    }
}
