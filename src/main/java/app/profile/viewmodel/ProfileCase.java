package app.profile.viewmodel;

import api.response.Result;
import api.response.StateHolder;
import api.response.UserAction;

/**
 * State holder for profile results, with error, copy, back, link, update and reload actions.
 */
public interface ProfileCase extends StateHolder<Result<? extends UserAction>> {

    public void showError(String error);

    public void copyText(String text);

    public void goBack();

    public void openLink(String url);

    public void updateProfile(String lang, String address, String number);

    public void reloadProfile();

}
