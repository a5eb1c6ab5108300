package app.user.remote;

import app.common.api.errors.AppUtils;
import app.delivery.mobile.agent.core.ApiClient;
import app.core.ApiService;
import app.batch.order.viewmodel.CollectionUtils;
import app.credentials.cases.LoginCase;
import api.response.LoginState;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.shipment.model.UserProfile;
import app.settings.SingleLiveEvent;

import e.a.l_2;

import g.o.b.h_2;

import java.util.Objects;

/**
 * Each call builds one request and reports success into state as a LoginState subtype; all four
 * calls share that one state.
 */
public final class AuthRepository implements LoginCase {
    /**
     * Shared by login, register, showMessage and verifyOtp, so overlapping calls interleave on
     * this one event.
     */
    public SingleLiveEvent<Result<LoginState>> state;
    public final ApiClient webClient;

    public AuthRepository(ApiClient webClient) {
        h_2.h(webClient, "webClient");
        this.webClient = webClient;
        this.state = new SingleLiveEvent<>();
    }

    public e.a.o.a createDisposable() {
        h_2.h(this, "this");
        return CollectionUtils.Companion.compositeFor(this);
    }

    @Override
    public SingleLiveEvent<Result<LoginState>> getState() {
        return this.state;
    }

    @Override
    public void login(String nationalID, String accessPoint) {
        h_2.h(nationalID, "nationalID");
        h_2.h(accessPoint, "accessPoint");
        // The composite is fetched before endPoints is checked, so it is fetched even when the
        // call then throws.
        e.a.o.a disposables = createDisposable();
        ApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        h_2.h(nationalID, "nationalID");
        h_2.h(accessPoint, "accessPoint");
        ApiService apiService = apiClient.endPoints;
        if (apiService != null) {
            l_2<ApiResponse<Object>> request = apiService.sendResetPasswordUrl(nationalID, accessPoint)
                    .a(new NationalIdStarter(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    h_2.h(error, "e");
                    // Failures go to AppUtils.handleError together with state; this class posts no
                    // failure Result itself.
                    AppUtils.handleError(error, AuthRepository.this.state);
                }

                @Override
                public void d(Object value) {
                    // The cast assumes an ApiResponse emission; any other type throws
                    // ClassCastException before state is touched.
                    ApiResponse apiResponse = (ApiResponse) value;
                    h_2.h(apiResponse, "t");
                    AuthRepository.this.state.h(new Result.Success<>(new LoginState.ResetPassWord(apiResponse)));
                }
            };
            request.c(observer);
            disposables.b(observer);
            return;
        }
        h_2.o("fleetlyEndPoints");
        // Reached only when endPoints is null; the throw ensures the call never returns normally
        // here.
        throw null;
    }

    @Override
    public void register(String email, String password, String version, String versionNumber) {
        h_2.h(email, "email");
        h_2.h(password, "password");
        h_2.h(version, "version");
        h_2.h(versionNumber, "versionNumber");
        e.a.o.a disposables = createDisposable();
        ApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        h_2.h(email, "nID");
        h_2.h(password, "mobile");
        h_2.h(version, "version");
        h_2.h(versionNumber, "versionNumber");
        ApiService apiService = apiClient.endPoints;
        if (apiService != null) {
            // The argument order is email, the fixed "android" and "1", password, version,
            // versionNumber, and it must match appLogin.
            l_2<ApiResponse<UserProfile>> request = apiService.appLogin(email, "android", "1", password, version, versionNumber)
                    .a(new LoginStarter(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    h_2.h(error, "e");
                    AppUtils.handleError(error, AuthRepository.this.state);
                }

                @Override
                public void d(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    h_2.h(apiResponse, "t");
                    AuthRepository.this.state.h(new Result.Success<>(new LoginState.LoginResponse(apiResponse)));
                }
            };
            request.c(observer);
            disposables.b(observer);
            return;
        }
        h_2.o("fleetlyEndPoints");
        throw null;
    }

    @Override
    public void showMessage(int userId, String deviceToken) {
        h_2.h(deviceToken, "deviceToken");
        e.a.o.a disposables = createDisposable();
        ApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        h_2.h(deviceToken, "device_token");
        ApiService apiService = apiClient.endPoints;
        if (apiService != null) {
            l_2<ApiResponse<Object>> request = apiService.addDeviceToken(userId, deviceToken)
                    .a(new DeviceTokenStarter(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    h_2.h(error, "e");
                    AppUtils.handleError(error, AuthRepository.this.state);
                }

                @Override
                public void d(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    h_2.h(apiResponse, "t");
                    AuthRepository.this.state.h(new Result.Success<>(new LoginState.SendDeviceTokenResponse(apiResponse)));
                }
            };
            request.c(observer);
            disposables.b(observer);
            return;
        }
        h_2.o("fleetlyEndPoints");
        throw null;
    }

    @Override
    public void verifyOtp(String userId, String otp, String accessPoint) {
        h_2.h(userId, "userId");
        h_2.h(otp, "otp");
        h_2.h(accessPoint, "accessPoint");
        e.a.o.a disposables = createDisposable();
        ApiClient apiClient = this.webClient;
        Objects.requireNonNull(apiClient);
        h_2.h(userId, "userId");
        h_2.h(otp, "otp");
        h_2.h(accessPoint, "accessPoint");
        ApiService apiService = apiClient.endPoints;
        if (apiService != null) {
            l_2<ApiResponse<UserProfile>> request = apiService.validateApp2FA(userId, otp, accessPoint)
                    .a(new OtpStarter(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);
            e.a.t.a observer = new e.a.t.a() {
                @Override
                public void a(Throwable error) {
                    h_2.h(error, "e");
                    AppUtils.handleError(error, AuthRepository.this.state);
                }

                @Override
                public void d(Object value) {
                    ApiResponse apiResponse = (ApiResponse) value;
                    h_2.h(apiResponse, "t");
                    AuthRepository.this.state.h(new Result.Success<>(new LoginState.Validate2FAResponse(apiResponse)));
                }
            };
            request.c(observer);
            disposables.b(observer);
            return;
        }
        h_2.o("fleetlyEndPoints");
        throw null;
    }
}
