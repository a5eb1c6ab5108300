package app.gamification;

import app.settings.SharedPrefs;
import app.settings.SingleLiveEvent;
import com.courier.app.mobile.domain.base.presentation.common.rx.DisposableRegistry;
import api.response.Result;
import api.response.UserAction;
import app.shipment.model.ApiResponse;
import app.shipment.model.BankAccount;
import app.shipment.model.Campaign;
import app.shipment.model.ChallengeProgress;
import app.shipment.model.UserProfile;
import app.profile.viewmodel.ProfileCase;
import app.core.ApiService;
import com.courier.app.mobile.network.WebClient;

import com.shared.helpers.errors.ErrorPoster;

import e.a.l_2;

import g.o.b.h_2;

import java.util.List;
import java.util.Objects;

/**
 * Profile-side calls: each sends one request through webClient and reports the outcome on the
 * single state stream. Errors are routed through ErrorPoster.
 */
public final class AccountRepository
  implements ProfileCase
{

  public final WebClient webClient;
  /**
   * Shared by every call here, so a listener can tell responses apart only by the UserAction
   * subtype inside Result.Success.
   */
  public SingleLiveEvent<Result<UserAction>> state;

  /**
   * Looked up from DisposableRegistry for this instance on every call. Each new observer is added
   * to it after subscribing.
   */
  public e.a.o.a getCompositeDisposable()
  {
    h_2.h(this, "this");
    return DisposableRegistry.Companion.compositeDisposableOf(this);
  }

  @Override
  public SingleLiveEvent<Result<UserAction>> getState()
  {
    return state;
  }

  @Override
  public void copyText(String userID)
  {
    h_2.h(userID, "userID");

    e.a.o.a compositeDisposable = getCompositeDisposable();

    final WebClient client = webClient;

    // Throws NullPointerException when webClient is null, before any request is built.
    Objects.requireNonNull(client);

    h_2.h(userID, "userID");

    ApiService endPoints = webClient.zalsavioPlusEndPoints;
    if (endPoints != null) {
      l_2<ApiResponse<BankAccount>> single = endPoints.getUserBankInfo(userID).a(new GamificationLoadStartG(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);

      e.a.t.a observer = new e.a.t.a() {
        @Override
        public void a(Throwable error) {
          h_2.h(error, "e");
          ErrorPoster.postError(error, state);
        }

        @Override
        public void d(Object o) {
          // Unchecked cast: an emitted item that is not an ApiResponse throws ClassCastException.
          ApiResponse response = (ApiResponse) o;
          h_2.h(response, "t");
          state.setValue(new Result.Success<>(new UserAction.BankInfoResponse(response)));
        }
      };
      single.c(observer);

      compositeDisposable.b(observer);
      return;
    }
    else
    {
      // If this call returns, throw null still raises NullPointerException, so this branch never
      // completes normally.
      h_2.o("zalsavioPlusEndPoints");
      throw null;
    }
  }

  @Override
  public void openLink(String userID)
  {

    h_2.h(userID, "userID");

    e.a.o.a compositeDisposable = getCompositeDisposable();

    final WebClient client = webClient;

    Objects.requireNonNull(client);

    h_2.h(userID, "userID");

    ApiService endPoints = webClient.zalsavioPlusEndPoints;
    if (endPoints != null) {
      l_2<ApiResponse<Object>> single = endPoints.getCompleteShipments(userID).a(new GamificationLoadStartF(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);

      e.a.t.a observer = new e.a.t.a() {
        @Override
        public void a(Throwable error) {
          h_2.h(error, "e");
          ErrorPoster.postError(error, state);
        }

        @Override
        public void d(Object o) {
          ApiResponse response = (ApiResponse) o;
          h_2.h(response, "t");
          state.setValue(new Result.Success<>(new UserAction.CompleteShipmentsResponse(response)));
        }
      };
      single.c(observer);

      compositeDisposable.b(observer);
      return;
    }
    else
    {
      h_2.o("zalsavioPlusEndPoints");
      throw null;
    }
  }


  @Override
  public void reloadProfile() {

    e.a.o.a compositeDisposable = getCompositeDisposable();

    ApiService endPoints = webClient.zalsavioPlusEndPointsGamification;
    if (endPoints != null) {

      l_2<List<Campaign>> single = endPoints.getActiveChallenges().a(new GamificationLoadStartH(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);

      e.a.t.a observer = new e.a.t.a() {
        @Override
        public void a(Throwable error) {
          h_2.h(error, "e");
          ErrorPoster.postError(error, state);
        }

        @Override
        public void d(Object o) {
          List list = (List) o;
          h_2.h(list, "t");
          state.setValue(new Result.Success<>(new UserAction.ActiveChallengesResponse(list)));
        }
      };
      single.c(observer);

      compositeDisposable.b(observer);
      return;
    }
    else
    {
      h_2.o("zalsavioPlusEndPointsGamification");
      throw null;
    }
  }



  @Override
  public void goBack() {

    e.a.o.a compositeDisposable = getCompositeDisposable();

    final WebClient client = webClient;
    String userID;

    SharedPrefs userPrefs = client.sharedPref;
    if (userPrefs == null) {
      h_2.o("sharedPref");
      throw null;
    }
    Integer storedId = userPrefs.getUserId();
    // Stays null when no id is stored. Unboxing it in the if below then throws
    // NullPointerException, unless the call before it stops first.
    Boolean isZero;
    if (storedId == null) {
      isZero = null;
    } else {
      isZero = storedId.equals(0);
    }
    h_2.e(isZero);

    // A stored id of 0 is sent as the literal "null"
    if (isZero)
    {
      userID = "null";
    }
    else
    {

      SharedPrefs prefs = client.sharedPref;
      if (prefs != null) {
        // The id is read a second time. If it is null by now, String.valueOf also yields the text
        // "null".
        userID = String.valueOf(prefs.getUserId());
      }
      else
      {
        h_2.o("sharedPref");
        throw null;
      }

    }
    ApiService endPoints = client.zalsavioPlusEndPoints;
    if (endPoints != null) {

      l_2<ApiResponse<UserProfile>> single = endPoints.getUserInfo(userID).a(new GamificationLoadStartD(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);

      e.a.t.a observer = new e.a.t.a() {
        @Override
        public void a(Throwable error) {
          h_2.h(error, "e");
          ErrorPoster.postError(error, state);
        }

        @Override
        public void d(Object o) {
          ApiResponse response = (ApiResponse) o;
          h_2.h(response, "t");
          state.setValue(new Result.Success<>(new UserAction.UserInfoResponse(response)));
        }
      };
      single.c(observer);

      compositeDisposable.b(observer);
      return;
    }
    else
    {
      h_2.o("zalsavioPlusEndPoints");
      throw null;
    }
  }

  @Override
  public void showError(String nationalID)
  {

    h_2.h(nationalID, "nationalID");

    e.a.o.a compositeDisposable = getCompositeDisposable();
    final WebClient client = webClient;

    Objects.requireNonNull(client);

    h_2.h(nationalID, "nationalID");

    ApiService endPoints = webClient.zalsavioPlusEndPointsGamification;
    if (endPoints != null) {
      l_2<List<ChallengeProgress>> single = endPoints.getAgentChallenges(nationalID).a(new GamificationLoadStartE(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);

      e.a.t.a observer = new e.a.t.a() {
        @Override
        public void a(Throwable error) {
          h_2.h(error, "e");
          ErrorPoster.postError(error, state);
        }

        @Override
        public void d(Object o) {
          List list = (List) o;
          h_2.h(list, "t");
          state.setValue(new Result.Success<>(new UserAction.AgentChallengesResponse(list)));
        }
      };
      single.c(observer);

      compositeDisposable.b(observer);
      return;
    }
    else
    {
      h_2.o("zalsavioPlusEndPointsGamification");
      throw null;
    }
  }



  @Override
  public void updateProfile(String token, String newPassword, String email)
  {

    h_2.h(token, "token");
    h_2.h(newPassword, "newPassword");
    h_2.h(email, "email");

    e.a.o.a compositeDisposable = getCompositeDisposable();

    final WebClient client = webClient;


    Objects.requireNonNull(client);
    h_2.h(token, "token");
    h_2.h(newPassword, "newPassword");
    h_2.h(email, "email");

    ApiService endPoints = webClient.zalsavioPlusEndPoints;
    if (endPoints != null) {
      l_2<ApiResponse<UserProfile>> single = endPoints.submitResetPassword(email, token, newPassword, "android").a(new GamificationLoadStartI(this)).b(e.a.n.a.a.a()).e(e.a.u.a.a_4);

      e.a.t.a observer = new e.a.t.a() {
        @Override
        public void a(Throwable error) {
          h_2.h(error, "e");
          ErrorPoster.postError(error, state);
        }

        @Override
        public void d(Object o) {
          ApiResponse response = (ApiResponse) o;
          h_2.h(response, "t");
          state.setValue(new Result.Success<>(new UserAction.ResetPasswordResponse(response)));
        }
      };
      single.c(observer);
      compositeDisposable.b(observer);
      return;
    }
    else
    {
      h_2.o("zalsavioPlusEndPoints");
      throw null;
    }
  }


  public AccountRepository(WebClient webClient)
  {
    h_2.h(webClient, "webClient");
    this.webClient = webClient;

    // Created once, and getState always returns this same instance.
    state = new SingleLiveEvent<>();
  }

}
