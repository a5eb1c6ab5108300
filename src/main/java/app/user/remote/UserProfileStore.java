/*
 * Sends a logout request for one user id and publishes the outcome through a single event holder.
 * The call is subscribed on the IO scheduler and its result is delivered on the Android main
 * thread. A success is wrapped as LogoutResponse, and an error goes to AppUtils.handleError with
 * the same holder. The observer is added to the composite from CollectionUtils so it can be
 * disposed with the others.
 */
package app.user.remote;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiService;
import app.core.ZalsavioApiClient;
import app.credentials.cases.LogoutCase;
import app.util.AppUtils;
import api.response.LogoutState;
import api.response.Result;
import app.settings.SingleLiveEvent;
import app.shipment.model.ApiResponse;
import app.shipment.model.UserProfile;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UserProfileStore implements LogoutCase {
  public final ZalsavioApiClient webClient;
  public SingleLiveEvent<Result<LogoutState>> state;

  @NotNull
  @Override public SingleLiveEvent<Result<LogoutState>> getState() {
    return this.state;
  }

  /**
   * Throws before any request if the web client's endpoints were never initialized. The
   * RegisterStarter passed to doOnSubscribe receives this store and runs when the call is
   * subscribed.
   */
  @Override public void logout(@NotNull String userID) {
    Intrinsics.checkNotNullParameter(userID, "userID");
    CompositeDisposable compositeDisposable = CollectionUtils.getDisposables(this);
    // the endpoints are a lateinit property of the web client
    ApiService endPoints = webClient.zalsavioPlusEndPoints;
    if (endPoints == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zalsavioPlusEndPoints");
      throw null;
    }
    Single<ApiResponse<UserProfile>> networkCall =
        endPoints.logout(userID).doOnSubscribe(new RegisterStarter(this)).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    DisposableSingleObserver observer = new DisposableSingleObserver<ApiResponse<UserProfile>>() {
      public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        AppUtils.handleError(e, UserProfileStore.this.state);
      }

      public void onSuccess(ApiResponse<UserProfile> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        state.setValue(new Result.Success<>(new LogoutState.LogoutResponse(t)));
      }
    };
    // Subscribe first, then track the observer, so disposing the composite cancels a reply that is
    // still pending.
    networkCall.subscribe(observer);
    compositeDisposable.add(observer);
  }

  public UserProfileStore(@NotNull ZalsavioApiClient webClient) {
    Intrinsics.checkNotNullParameter(webClient, "webClient");
    this.webClient = webClient;
    this.state = new SingleLiveEvent<Result<LogoutState>>();
  }
}
