/*
 * Sends onboarding requests to a remote API and publishes each outcome through one shared event
 * holder that callers observe. Every request method follows the same pipeline: it reads the web
 * client's endpoint object, builds an RxJava Single for one endpoint, attaches a starter that runs
 * on subscription, moves the subscription to the IO scheduler and delivers results on the Android
 * main thread. A success is wrapped in its own OnboardingResponse variant, so one observer of the
 * state can tell which request finished. A failure goes to AppUtils.handleError with the same
 * holder. Each observer is added to the composite from getDisposables so it can be disposed with
 * the rest.
 */
package app.user.remote;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.credentials.cases.RegisterCase;
import app.util.AppUtils;
import api.response.OnboardingResponse;
import api.response.Result;
import app.settings.SingleLiveEvent;
import app.shipment.model.ApiResponse;
import app.shipment.model.UserProfile2;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * All requests report into the same state field, so observers must switch on the
 * OnboardingResponse subtype to know which call completed.
 */
public final class UserAccountService implements RegisterCase {
  /**
   * Supplies zalsavioPlusEndPoints, which is read again on every request; it must be set before
   * any request method runs or that method throws.
   */
  public final ZalsavioApiClient webClient;
  /**
   * Created once in the constructor and returned unchanged by getState, so every result of this
   * instance lands in the same holder.
   */
  public SingleLiveEvent<Result<OnboardingResponse>> state;

  @NotNull
  @Override public SingleLiveEvent<Result<OnboardingResponse>> getState() {
    return this.state;
  }

  /**
   * Submits a new agent record built from eight profile fields. Each field is checked before the
   * Single is built, so a profile with a null email fails here with an exception, no request is
   * sent and state is not updated.
   */
  @Override public void saveUserData(@NotNull UserProfile2 newUser) {
    Intrinsics.checkNotNullParameter(newUser, "newUser");

    CompositeDisposable compositeDisposable = this.getDisposables();
    // the endpoints are a lateinit property of the web client
    ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
    // A null endpoint object means the client's property was never initialized; the helper throws,
    // so the following throw statement is never reached.
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
    // The values below are passed to createAgent in this order: national id, name, mobile,
    // country, city, email, then the SMS and email OTP ids.
    String nationalId = newUser.getNationalId();
    Intrinsics.checkNotNull(nationalId);
    String name = newUser.getName();
    Intrinsics.checkNotNull(name);
    String mobile = newUser.getAbsherPhoneNumber();
    Intrinsics.checkNotNull(mobile);
    String countryId = newUser.getCountryId();
    Intrinsics.checkNotNull(countryId);
    String city = newUser.getCity();
    Intrinsics.checkNotNull(city);
    String email = newUser.getEmail();
    Intrinsics.checkNotNull(email);
    String smsOtpUuid = newUser.getSmsOtpUUID();
    Intrinsics.checkNotNull(smsOtpUuid);
    String emailOtpUuid = newUser.getEmailOtpUUID();
    Intrinsics.checkNotNull(emailOtpUuid);
    // observeOn puts the success and error callbacks on the main thread, and subscribeOn makes the
    // subscription, and so the start of the request, happen on the IO scheduler. The starter
    // passed to doOnSubscribe receives this service and runs when the subscription is made.
    Single<ApiResponse<Object>> networkCall =
        endPoints.createAgent(nationalId, name, mobile, countryId, city, email, smsOtpUuid,
            emailOtpUuid).doOnSubscribe(new AccountSubmitStarter(this)).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    DisposableSingleObserver<ApiResponse<Object>> observer = new
        DisposableSingleObserver<ApiResponse<Object>>() {
          public void onError(@NotNull Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // Errors go through the shared helper with the same holder, so observers see failures
            // in the same place as successes.
            AppUtils.handleError(e, state);
          }

          public void onSuccess(@NotNull ApiResponse<Object> t) {
            Intrinsics.checkNotNullParameter(t, "t");
            // RegisterResponse marks this result as the reply to agent creation.
            state.setValue(new Result.Success(new OnboardingResponse.RegisterResponse(t)));
          }
        };
    // Subscribing starts the request; the observer is then added to the composite so that
    // disposing the composite cancels a reply still in flight.
    networkCall.subscribe(observer);
    compositeDisposable.add(observer);
  }

  /**
   * Sends gender, birth date, IBAN and bank id for an existing user id. The four strings are
   * checked for null up front, while genderId is a primitive and is sent as given.
   */
  @Override public void registerUser(@NotNull String userId, int genderId, @NotNull String dob,
      @NotNull String iban, @NotNull String bankId) {
    Intrinsics.checkNotNullParameter(userId, "userId");
    Intrinsics.checkNotNullParameter(dob, "dob");
    Intrinsics.checkNotNullParameter(iban, "iban");
    Intrinsics.checkNotNullParameter(bankId, "bankId");

    CompositeDisposable disposables = this.getDisposables();
    ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
    Single<ApiResponse<Object>> networkCall =
        endPoints.updateAgentBasicInfo(userId, genderId, dob, iban, bankId).doOnSubscribe(
            new AccountSaveStarter(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
            Schedulers.io());

    DisposableSingleObserver<ApiResponse<Object>> observer =
        new DisposableSingleObserver<ApiResponse<Object>>() {
          public void onError(@NotNull Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            AppUtils.handleError(e, state);
          }

          public void onSuccess(@NotNull ApiResponse<Object> t) {
            Intrinsics.checkNotNullParameter(t, "t");
            // UpdateAgentBasicInfo separates this reply from the other onboarding results in the
            // shared holder.
            state.setValue(new Result.Success(new OnboardingResponse.UpdateAgentBasicInfo(t)));
          }
        };

    networkCall.subscribe(observer);
    disposables.add(observer);
  }

  /**
   * Delegates to CollectionUtils with this instance; each request method adds its observer to the
   * returned composite.
   */
  @NotNull
  public CompositeDisposable getDisposables() {
    return CollectionUtils.getDisposables(this);
  }

  /**
   * Asks the API to send an OTP to the given email address and publishes the reply as
   * SendOtpByEmail.
   */
  @Override public void submitEmail(@NotNull String email) {
    Intrinsics.checkNotNullParameter(email, "email");
    CompositeDisposable disposables = this.getDisposables();
    ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
    Single<ApiResponse<Object>> networkCall =
        endPoints.sendOtpByEmail(email).doOnSubscribe(new AccountSendStarter(this)).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    DisposableSingleObserver<ApiResponse<Object>> observer =
        new DisposableSingleObserver<ApiResponse<Object>>() {
          public void onError(@NotNull Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            AppUtils.handleError(e, state);
          }

          public void onSuccess(@NotNull ApiResponse<Object> t) {
            Intrinsics.checkNotNullParameter(t, "t");
            state.setValue(new Result.Success(new OnboardingResponse.SendOtpByEmail(t)));
          }
        };

    networkCall.subscribe(observer);
    disposables.add(observer);
  }

  /**
   * Same pipeline as submitEmail, but it requests the OTP by phone and tags the reply
   * SendOtpByPhone.
   */
  @Override public void requestOtp(@NotNull String phone) {
    Intrinsics.checkNotNullParameter(phone, "phone");

    CompositeDisposable disposables = this.getDisposables();
    ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }

    Single<ApiResponse<Object>> networkCall =
        endPoints.sendOtpByPhone(phone).doOnSubscribe(new AccountConfirmStarter(this)).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    DisposableSingleObserver<ApiResponse<Object>> observer =
        new DisposableSingleObserver<ApiResponse<Object>>() {
          public void onError(@NotNull Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            AppUtils.handleError(e, state);
          }

          public void onSuccess(@NotNull ApiResponse<Object> t) {
            Intrinsics.checkNotNullParameter(t, "t");
            state.setValue(new Result.Success(new OnboardingResponse.SendOtpByPhone(t)));
          }
        };

    networkCall.subscribe(observer);
    disposables.add(observer);
  }

  /**
   * Sends the uuid and the entered code to checkOtp; the server's answer is published wrapped in
   * CheckOtp, and a failed call goes through handleError instead.
   */
  @Override public void verifyOtp(@NotNull String uuid, @NotNull String otp) {
    Intrinsics.checkNotNullParameter(uuid, "uuid");
    Intrinsics.checkNotNullParameter(otp, "otp");

    CompositeDisposable disposables = this.getDisposables();
    ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
    Single<ApiResponse<Object>> networkCall =
        endPoints.checkOtp(uuid, otp).doOnSubscribe(new AccountCheckStarter(this)).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    DisposableSingleObserver<ApiResponse<Object>> observer =
        new DisposableSingleObserver<ApiResponse<Object>>() {
          public void onError(@NotNull Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            AppUtils.handleError(e, state);
          }

          public void onSuccess(@NotNull ApiResponse<Object> t) {
            Intrinsics.checkNotNullParameter(t, "t");
            state.setValue(new Result.Success(new OnboardingResponse.CheckOtp(t)));
          }
        };
    networkCall.subscribe(observer);
    disposables.add(observer);
  }

  /**
   * Takes no input, fetches the terms through getTerms and publishes them as GetTermsResponse.
   */
  @Override public void showLoading() {
    CompositeDisposable disposables = this.getDisposables();
    ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
    Single<ApiResponse<Object>> networkCall =
        endPoints.getTerms().doOnSubscribe(new AccountQueryStarter(this)).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    DisposableSingleObserver<ApiResponse<Object>> observer =
        new DisposableSingleObserver<ApiResponse<Object>>() {
          public void onError(@NotNull Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            AppUtils.handleError(e, state);
          }

          public void onSuccess(@NotNull ApiResponse<Object> t) {
            Intrinsics.checkNotNullParameter(t, "t");
            state.setValue(new Result.Success<>(new OnboardingResponse.GetTermsResponse(t)));
          }
        };
    networkCall.subscribe(observer);
    disposables.add(observer);
  }

  /**
   * Takes no input, fetches the domain list through getStcDomains and publishes it as
   * GetDomainsResponse.
   */
  @Override public void hideLoading() {
    CompositeDisposable disposables = this.getDisposables();
    ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
    Single<ApiResponse<Object>> networkCall =
        endPoints.getStcDomains().doOnSubscribe(new AccountRefreshStarter(this)).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    DisposableSingleObserver<ApiResponse<Object>> observer =
        new DisposableSingleObserver<ApiResponse<Object>>() {
          public void onError(@NotNull Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            AppUtils.handleError(e, state);
          }

          public void onSuccess(@NotNull ApiResponse<Object> t) {
            Intrinsics.checkNotNullParameter(t, "t");
            state.setValue(new Result.Success<>(new OnboardingResponse.GetDomainsResponse(t)));
          }
        };
    networkCall.subscribe(observer);
    disposables.add(observer);
  }

  /**
   * Loads the bank list through getAllBanks and publishes it as GetBanksResponse. The Single and
   * the observer are raw types here, so the compiler does not check that the response type matches
   * the observer.
   */
  @Override public void openLogin() {
    CompositeDisposable disposables = this.getDisposables();
    ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
    Single networkCall =
        endPoints.getAllBanks().doOnSubscribe(new AccountLoadStarter(this)).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    DisposableSingleObserver observer = new DisposableSingleObserver<ApiResponse<Object>>() {
      public void onError(@NotNull Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        AppUtils.handleError(e, state);
      }

      public void onSuccess(@NotNull ApiResponse<Object> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        state.setValue(new Result.Success(new OnboardingResponse.GetBanksResponse(t)));
      }
    };
    networkCall.subscribe(observer);
    disposables.add(observer);
  }

  /**
   * Loads all zones through getAllZones and publishes them as GetAllZonesResponse; as in the other
   * methods, a failed call goes to handleError.
   */
  @Override public void showRegisterError() {
    CompositeDisposable disposables = this.getDisposables();
    ApiService endPoints = this.webClient.zalsavioPlusEndPoints;
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
    Single networkCall = endPoints.getAllZones().doOnSubscribe(new AccountSyncStarter(this))
        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    DisposableSingleObserver observer = new DisposableSingleObserver<ApiResponse<Object>>() {
      public void onError(@NotNull Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        AppUtils.handleError(e, state);
      }

      public void onSuccess(@NotNull ApiResponse<Object> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        state.setValue(new Result.Success(new OnboardingResponse.GetAllZonesResponse(t)));
      }
    };
    networkCall.subscribe(observer);
    disposables.add(observer);
  }

  /**
   * The state holder is created here, so it exists before any request method publishes into it.
   */
  public UserAccountService(@NotNull ZalsavioApiClient webClient) {
    Intrinsics.checkNotNullParameter(webClient, "webClient");
    this.webClient = webClient;
    this.state = new SingleLiveEvent<Result<OnboardingResponse>>();
  }
}
