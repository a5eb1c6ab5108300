/*
 * Sends profile, bank, shipment-history, challenge and password-reset requests to endpoint
 * services taken from webClient, and turns each outcome into one value on the shared state event.
 * Every request method follows the same path. It gets the disposable container, reads an endpoint
 * service at call time, and builds a Single that runs on the io scheduler and calls back on the
 * Android main thread. It then subscribes an observer that wraps the payload in a UserAction
 * subtype inside Result.Success. The constructor creates state, so it exists before any observer
 * writes to it.
 */
package app.gamification;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.settings.SharedPrefs;
import app.settings.SingleLiveEvent;
import app.batch.order.viewmodel.CollectionUtils;
import api.response.Result;
import api.response.UserAction;
import app.shipment.model.ApiResponse;
import app.shipment.model.BankAccount;
import app.shipment.model.Campaign;
import app.shipment.model.ChallengeProgress;
import app.shipment.model.UserProfile;
import app.profile.viewmodel.ProfileCase;
import app.core.ApiService;
import app.core.ZalsavioApiClient;

import app.util.AppUtils;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * Profile-side calls: each sends one request through webClient and reports the outcome on the
 * single state stream. Errors are routed through AppUtils.postError.
 */
public final class AccountRepository
  implements ProfileCase
{

  /**
   * Holds the endpoint services and stored preferences. Request methods read
   * zalsavioPlusEndPoints, zalsavioPlusEndPointsGamification or sharedPref from it only when
   * called, so a service that was never set fails that call, not construction.
   */
  public final ZalsavioApiClient webClient;
  /**
   * Shared by all request methods. Results from different calls carry no request id, so a consumer
   * tells them apart only by the UserAction subtype inside Result.Success.
   */
  public SingleLiveEvent<Result<UserAction>> state;

  /**
   * Returns the container that CollectionUtils gives for this repository. Every request method
   * adds its subscribed observer to it, so disposing the container stops callbacks for calls still
   * in flight.
   */
  public CompositeDisposable getCompositeDisposable()
  {
    Intrinsics.checkNotNullParameter(this, "this");
    return CollectionUtils.getDisposables(this);
  }

  @Override
  public SingleLiveEvent<Result<UserAction>> getState()
  {
    return state;
  }

  /**
   * Fetches bank details for userID from the main endpoint service and posts the ApiResponse as
   * UserAction.RequestBankInfo. A null userID throws at the first check, before any request is
   * built.
   */
  @Override
  public void getUserBankInfo(String userID)
  {
    Intrinsics.checkNotNullParameter(userID, "userID");

    CompositeDisposable compositeDisposable = getCompositeDisposable();

    final ZalsavioApiClient client = webClient;

    Objects.requireNonNull(client);

    Intrinsics.checkNotNullParameter(userID, "userID");

    // If this service was never set, the else branch throws UninitializedPropertyAccessException
    // and nothing is subscribed or added to the container.
    ApiService endPoints = webClient.zalsavioPlusEndPoints;
    if (endPoints != null) {
      // subscribeOn puts the network call on the io scheduler wherever it sits in the chain.
      // observeOn delivers onSuccess and onError on the main thread, which setValue on state
      // requires. AccountFetchStart runs when the subscription starts, before any response.
      Single<ApiResponse<BankAccount>> single = endPoints.getUserBankInfo(userID).doOnSubscribe(new AccountFetchStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

      DisposableSingleObserver observer = new DisposableSingleObserver() {
        @Override
        public void onError(Throwable error) {
          Intrinsics.checkNotNullParameter(error, "e");
          AppUtils.postError(error, state);
        }

        @Override
        public void onSuccess(Object o) {
          ApiResponse response = (ApiResponse) o;
          Intrinsics.checkNotNullParameter(response, "t");
          state.setValue(new Result.Success<>(new UserAction.RequestBankInfo(response)));
        }
      };
      single.subscribe(observer);

      // Added after subscribe so the container can cancel it. If the container is already
      // disposed, CompositeDisposable disposes the observer at once and no result reaches state.
      compositeDisposable.add(observer);
      return;
    }
    else
    {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      // Unreachable, because the call above always throws. It only lets the compiler see that this
      // branch ends.
      throw null;
    }
  }

  /**
   * Uses the same path as getUserBankInfo, with AccountLoadStart at subscription. The response is
   * typed ApiResponse<Object>, so its payload is passed on untyped inside
   * UserAction.GetCompleteShipment.
   */
  @Override
  public void getCompleteShipments(String userID)
  {

    Intrinsics.checkNotNullParameter(userID, "userID");

    CompositeDisposable compositeDisposable = getCompositeDisposable();

    final ZalsavioApiClient client = webClient;

    Objects.requireNonNull(client);

    Intrinsics.checkNotNullParameter(userID, "userID");

    ApiService endPoints = webClient.zalsavioPlusEndPoints;
    if (endPoints != null) {
      Single<ApiResponse<Object>> single = endPoints.getCompleteShipments(userID).doOnSubscribe(new AccountLoadStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

      DisposableSingleObserver observer = new DisposableSingleObserver() {
        @Override
        public void onError(Throwable error) {
          Intrinsics.checkNotNullParameter(error, "e");
          AppUtils.postError(error, state);
        }

        @Override
        public void onSuccess(Object o) {
          ApiResponse response = (ApiResponse) o;
          Intrinsics.checkNotNullParameter(response, "t");
          state.setValue(new Result.Success<>(new UserAction.GetCompleteShipment(response)));
        }
      };
      single.subscribe(observer);

      compositeDisposable.add(observer);
      return;
    }
    else
    {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
  }


  /**
   * Needs no input and uses the gamification endpoint service, not the main one. The result is a
   * bare List of Campaign rather than an ApiResponse.
   */
  @Override
  public void getActiveChallenges() {

    CompositeDisposable compositeDisposable = getCompositeDisposable();

    ApiService endPoints = webClient.zalsavioPlusEndPointsGamification;
    if (endPoints != null) {

      Single<List<Campaign>> single = endPoints.getActiveChallenges().doOnSubscribe(new AccountQueryStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

      DisposableSingleObserver observer = new DisposableSingleObserver() {
        @Override
        public void onError(Throwable error) {
          Intrinsics.checkNotNullParameter(error, "e");
          AppUtils.postError(error, state);
        }

        @Override
        public void onSuccess(Object o) {
          // An empty list is still posted as a success. The cast assumes the Single emits a List,
          // as its declared type says.
          List list = (List) o;
          Intrinsics.checkNotNullParameter(list, "t");
          state.setValue(new Result.Success<>(new UserAction.GetActiveChallenge(list)));
        }
      };
      single.subscribe(observer);

      compositeDisposable.add(observer);
      return;
    }
    else
    {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPointsGamification");
      throw null;
    }
  }



  /**
   * Takes the user id from the client's shared preferences instead of a parameter. A missing
   * sharedPref throws UninitializedPropertyAccessException before any request is built.
   */
  @Override
  public void getUserInfo() {

    CompositeDisposable compositeDisposable = getCompositeDisposable();

    final ZalsavioApiClient client = webClient;
    String userID;

    SharedPrefs userPrefs = client.sharedPref;
    if (userPrefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
      throw null;
    }
    Integer storedId = userPrefs.getUserId();
    Boolean isZero;
    // A null stored id leaves isZero null, and checkNotNull then throws NullPointerException. So
    // no request is sent unless some id has been stored.
    if (storedId == null) {
      isZero = null;
    } else {
      isZero = storedId.equals(0);
    }
    Intrinsics.checkNotNull(isZero);

    // A stored id of 0 is sent as the literal "null"
    if (isZero)
    {
      userID = "null";
    }
    else
    {

      SharedPrefs prefs = client.sharedPref;
      if (prefs != null) {
        // Reads the stored id a second time and turns it into text; a stored 42 sends the string
        // "42".
        userID = String.valueOf(prefs.getUserId());
      }
      else
      {
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
      }

    }
    ApiService endPoints = client.zalsavioPlusEndPoints;
    if (endPoints != null) {

      // The chosen userID string goes to the main endpoint service, and AccountSyncStart runs when
      // the subscription starts.
      Single<ApiResponse<UserProfile>> single = endPoints.getUserInfo(userID).doOnSubscribe(new AccountSyncStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

      DisposableSingleObserver observer = new DisposableSingleObserver() {
        @Override
        public void onError(Throwable error) {
          Intrinsics.checkNotNullParameter(error, "e");
          AppUtils.postError(error, state);
        }

        @Override
        public void onSuccess(Object o) {
          ApiResponse response = (ApiResponse) o;
          Intrinsics.checkNotNullParameter(response, "t");
          state.setValue(new Result.Success<>(new UserAction.ProfileResponse(response)));
        }
      };
      single.subscribe(observer);

      compositeDisposable.add(observer);
      return;
    }
    else
    {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
  }

  /**
   * Sends nationalID to the gamification endpoint service. The List of ChallengeProgress it
   * returns is posted as UserAction.GetAgentChallenge.
   */
  @Override
  public void getAgentChallenges(String nationalID)
  {

    Intrinsics.checkNotNullParameter(nationalID, "nationalID");

    CompositeDisposable compositeDisposable = getCompositeDisposable();
    final ZalsavioApiClient client = webClient;

    Objects.requireNonNull(client);

    Intrinsics.checkNotNullParameter(nationalID, "nationalID");

    ApiService endPoints = webClient.zalsavioPlusEndPointsGamification;
    if (endPoints != null) {
      Single<List<ChallengeProgress>> single = endPoints.getAgentChallenges(nationalID).doOnSubscribe(new AccountSubmitStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

      DisposableSingleObserver observer = new DisposableSingleObserver() {
        @Override
        public void onError(Throwable error) {
          Intrinsics.checkNotNullParameter(error, "e");
          AppUtils.postError(error, state);
        }

        @Override
        public void onSuccess(Object o) {
          List list = (List) o;
          Intrinsics.checkNotNullParameter(list, "t");
          state.setValue(new Result.Success<>(new UserAction.GetAgentChallenge(list)));
        }
      };
      single.subscribe(observer);

      compositeDisposable.add(observer);
      return;
    }
    else
    {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPointsGamification");
      throw null;
    }
  }



  /**
   * All three strings must be non-null. The request also carries the fixed platform value
   * "android" as a fourth argument.
   */
  @Override
  public void submitResetPassword(String token, String newPassword, String email)
  {

    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(newPassword, "newPassword");
    Intrinsics.checkNotNullParameter(email, "email");

    CompositeDisposable compositeDisposable = getCompositeDisposable();

    final ZalsavioApiClient client = webClient;


    Objects.requireNonNull(client);
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(newPassword, "newPassword");
    Intrinsics.checkNotNullParameter(email, "email");

    ApiService endPoints = webClient.zalsavioPlusEndPoints;
    if (endPoints != null) {
      // The endpoint takes email first, then token and newPassword, unlike this method's parameter
      // order. Swapping the arguments here would send the token in the email position.
      Single<ApiResponse<UserProfile>> single = endPoints.submitResetPassword(email, token, newPassword, "android").doOnSubscribe(new AccountUpdateStart(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

      DisposableSingleObserver observer = new DisposableSingleObserver() {
        @Override
        public void onError(Throwable error) {
          Intrinsics.checkNotNullParameter(error, "e");
          AppUtils.postError(error, state);
        }

        @Override
        public void onSuccess(Object o) {
          ApiResponse response = (ApiResponse) o;
          Intrinsics.checkNotNullParameter(response, "t");
          // The response carries a UserProfile payload and is posted as
          // UserAction.SubmitRestPassword.
          state.setValue(new Result.Success<>(new UserAction.SubmitRestPassword(response)));
        }
      };
      single.subscribe(observer);
      compositeDisposable.add(observer);
      return;
    }
    else
    {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
  }


  /**
   * Creates state here, before any request method can run, so an observer never finds it null.
   */
  public AccountRepository(ZalsavioApiClient webClient)
  {
    Intrinsics.checkNotNullParameter(webClient, "webClient");
    this.webClient = webClient;

    state = new SingleLiveEvent<>();
  }

}
