/*
 * Static helpers that the app's screens and dialogs call for repeated steps: building and showing
 * message dialogs, collecting OTP digits from a row of fields, finishing StringBuilder texts,
 * reading ApiResponse envelopes and checklist sections, publishing and logging errors, and
 * fetching contexts and string resources behind Kotlin null checks. In each group, one method does
 * the work and the other names pass their arguments to it unchanged, so a change to that method
 * reaches every name in the group. The class has no fields, so calls never share state. Null
 * checks go through kotlin.jvm.internal.Intrinsics, which throws with the given name or expression
 * text in its message.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.solsato.zalsavio.plus.R;

import api.response.Result;
import app.otp.dialog.DialogActionListener;
import app.shipment.model.ApiResponse;
import app.shipment.model.Checklist;
import app.shipment.model.ChecklistSection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shared helper sequences. The decompiled build had these as R8 outlines (the generated
 * GeneratedOutlineSupport holder, renamed AppUtils in many packages by the cleanup); this class
 * re-implements them. Several names do the same thing because each call site was named on its
 * own. The String arguments such as "context", "setMessage", "$dialog" or "editor" are the
 * messages of the Kotlin null checks that were moved into the outlines.
 */
public final class AppUtils {

    /**
     * Private, so no instance is ever made; every member is static and is called through the class
     * name.
     */
    private AppUtils() {
    }

    // ---- Dialog body: transparent window, no title, layout set, view looked up ----

    /**
     * Gives the dialog a plain colour background, requests the window feature (1 = no title),
     * sets the layout and returns the view with viewId from it (usually the message body).
     */
    public static View setUpDialog(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        // ARGB colour 0, as showOkDialog passes, is fully transparent, so only what the layout
        // itself draws appears around the content.
        window.setBackgroundDrawable(new ColorDrawable(color));
        // Android accepts window features only before content is added, so this request must stay
        // ahead of setContentView. Swapping the two lines throws at runtime.
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layoutRes);
        // findViewById returns null when layoutRes has no view with viewId, so a caller that casts
        // the result gets null back rather than an exception here.
        return dialog.findViewById(viewId);
    }

    public static View setupDialog(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        // Forwards its arguments unchanged, so the background, feature, layout and lookup order
        // above applies to this name as well.
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View setUpDialogView(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View setUpMessageDialog(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View setupMessageView(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View setupDialogLayout(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View prepareDialog(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View inflateDialog(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View inflateDialogView(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View inflateView(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View inflateDialogLayout(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View inflateDialogMessage(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View inflateMessageDialog(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View inflateDialogBody(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View createMessageView(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View findMessageView(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    public static View bindMessageLayout(Window window, int color, Dialog dialog, int feature, int layoutRes, int viewId) {
        return setUpDialog(window, color, dialog, feature, layoutRes, viewId);
    }

    // ---- OK button: dismiss and run the action on click, then show the dialog ----

    /**
     * Wires okButton to a DialogActionListener (dismiss, then okAction(dialog)) and shows the
     * dialog.
     */
    public static void bindOkAndShow(Dialog dialog, Function1 okAction, Button okButton) {
        // The listener is set before show(), so the dialog never appears with an unwired OK
        // button. A null okButton throws here, before anything is shown.
        okButton.setOnClickListener(new DialogActionListener(dialog, okAction));
        dialog.show();
    }

    public static void bindOkButton(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void bindButtonAndShow(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void bindAndShow(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void bindCancelAction(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void bindDismissButton(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void bindOkButtonAndShow(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void setOkAction(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void setOkActionAndShow(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void setOkAndShow(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void setOkButtonAndShow(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void setOkListenerAndShow(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void setDialogAction(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void showDialog(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    public static void showWithOk(Dialog dialog, Function1 okAction, Button okButton) {
        bindOkAndShow(dialog, okAction, okButton);
    }

    /**
     * Builds and shows the standard message dialog: title, message and an OK button that
     * dismisses the dialog and then runs okAction.
     */
    public static void showOkDialog(Context context, String message, String title, Function1 okAction) {
        // The dialog takes its theme and window from context, so context should be an activity; a
        // dialog built on a context without a window token cannot be shown.
        Dialog dialog = new Dialog(context);
        // Colour 0 and feature 1 give a transparent window with no title bar. The cast expects
        // message_body in dialog_message_layout to be a TextView; any other view type throws
        // ClassCastException here.
        TextView messageView = (TextView) setUpDialog(dialog.getWindow(), 0, dialog, 1,
                R.layout.dialog_message_layout, R.id.message_body);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        // Both title and message are filled in before bindOkAndShow calls show(), so the dialog
        // never appears with empty texts.
        messageView.setText(message);
        // ok_button must be in the same layout. A missing id gives null, and setting the listener
        // on it in bindOkAndShow then throws before the dialog is shown.
        bindOkAndShow(dialog, okAction, (Button) dialog.findViewById(R.id.ok_button));
    }

    /**
     * Checks the title string and creates a dialog on context.
     */
    public static Dialog createDialog(String title, String titleExpression, Context context) {
        // The title is only checked and never used further. A null title throws with
        // titleExpression in the message and no dialog is made. The dialog that is returned has no
        // content and is not shown.
        Intrinsics.checkNotNullExpressionValue(title, titleExpression);
        return new Dialog(context);
    }

    public static Dialog newDialog(String title, String titleExpression, Context context) {
        return createDialog(title, titleExpression, context);
    }

    // ---- Click body of the dialog listeners ----

    /**
     * Dismisses the dialog, then passes target to okAction.
     */
    public static void dismissAndInvoke(Dialog dialog, String dialogName, Function1 okAction, String okActionName, Dialog target) {
        // Both checks run before dismiss(), so a null dialog or action throws while the dialog is
        // still open and before anything has run.
        Intrinsics.checkNotNullParameter(dialog, dialogName);
        Intrinsics.checkNotNullParameter(okAction, okActionName);
        // okAction runs after the dialog has been told to close. target is whatever dialog the
        // caller chose to pass, and it may be this same dialog.
        dialog.dismiss();
        okAction.invoke(target);
    }

    public static void invokeDialogButton(Dialog dialog, String dialogName, Function1 okAction, String okActionName, Dialog target) {
        dismissAndInvoke(dialog, dialogName, okAction, okActionName, target);
    }

    public static void invokeOkAction(Dialog dialog, String dialogName, Function1 okAction, String okActionName, Dialog target) {
        dismissAndInvoke(dialog, dialogName, okAction, okActionName, target);
    }

    // ---- OTP fields: append one digit field, move to the next field ----

    /**
     * Appends the text of current to builder and returns the view nextId of dialog (the next OTP
     * field).
     */
    public static View appendDigit(EditText current, StringBuilder builder, Dialog dialog, int nextId) {
        // The field's current text is appended as a copy, so later edits to the field do not
        // change the builder. An empty field adds nothing and the code comes out shorter. Example:
        // fields holding 4 and 7 turn an empty builder into "47".
        builder.append((CharSequence) current.getText());
        // The next field is looked up in the dialog's content, so nextId must belong to that
        // layout; an id that is not there returns null.
        return dialog.findViewById(nextId);
    }

    public static View appendOtpDigit(EditText current, StringBuilder builder, Dialog dialog, int nextId) {
        return appendDigit(current, builder, dialog, nextId);
    }

    public static View appendTextAndFind(EditText current, StringBuilder builder, Dialog dialog, int nextId) {
        return appendDigit(current, builder, dialog, nextId);
    }

    public static View appendTextAndFindView(EditText current, StringBuilder builder, Dialog dialog, int nextId) {
        return appendDigit(current, builder, dialog, nextId);
    }

    /**
     * Appends the text of the last field to builder and returns the whole code.
     */
    public static String buildOtp(EditText last, StringBuilder builder) {
        // For a six-field code the caller makes five appendDigit calls and ends here: digits 1, 2,
        // 3, 4 and 5, then 6, give "123456". The builder is never cleared, so each attempt needs a
        // fresh one, or the earlier digits stay in front of the new code.
        builder.append((CharSequence) last.getText());
        return builder.toString();
    }

    public static String buildOtpCode(EditText last, StringBuilder builder) {
        return buildOtp(last, builder);
    }

    public static String appendTextAndBuild(EditText last, StringBuilder builder) {
        return buildOtp(last, builder);
    }

    public static String appendTextAndGet(EditText last, StringBuilder builder) {
        return buildOtp(last, builder);
    }

    public static String appendTextToString(EditText last, StringBuilder builder) {
        return buildOtp(last, builder);
    }

    public static String appendText(EditText last, StringBuilder builder) {
        return buildOtp(last, builder);
    }

    public static int getTextLength(EditText editText) {
        // Counts the field's characters: 1 for a single-digit field that is filled, 0 for one left
        // empty.
        return editText.getText().length();
    }

    public static int textLength(EditText editText) {
        return getTextLength(editText);
    }

    // ---- StringBuilder sequences (toString of data classes and directions, xml commands) ----

    /**
     * Returns a new StringBuilder that starts with start.
     */
    public static StringBuilder newBuilder(String start) {
        // Each call makes a new builder, so texts started by separate calls never share content.
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    public static StringBuilder newStringBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder createBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    public static StringBuilder begin(String start) {
        return newBuilder(start);
    }

    /**
     * Appends value and the closing character, for example ')', and returns the text.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        // append(Object) goes through String.valueOf, so a null value appears as "null". Example:
        // newBuilder("Order(id=") followed by appendAndBuild(builder, 12, ')') returns
        // "Order(id=12)".
        builder.append(value);
        builder.append(end);
        // The builder keeps its content after toString(), so any further append continues after
        // the closing character.
        return builder.toString();
    }

    public static String appendAndFinish(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String appendAndToString(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String finishBuilder(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String finishString(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String join(StringBuilder builder, String first, String second) {
        // Both parts go after whatever the builder already holds, and the whole text is returned:
        // a builder holding "a=" plus "1" and ", b" gives "a=1, b".
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Appends the currency to an amount text and puts the result into textView.
     */
    public static void setAmountText(StringBuilder builder, String currency, TextView textView) {
        // The currency is appended with no separator, so any space between amount and currency
        // must already end the builder or start currency: "25.0 " plus "USD" shows "25.0 USD".
        builder.append(currency);
        textView.setText(builder.toString());
    }

    public static void setCarryText(StringBuilder builder, String currency, TextView textView) {
        setAmountText(builder, currency, textView);
    }

    public static void appendAndSetText(StringBuilder builder, String currency, TextView textView) {
        setAmountText(builder, currency, textView);
    }

    public static void appendAndShow(StringBuilder builder, String currency, TextView textView) {
        setAmountText(builder, currency, textView);
    }

    /**
     * One step of a generated hashCode(): (value.hashCode() + hash) * multiplier.
     */
    public static int combineHash(Object value, int hash, int multiplier) {
        // A null value throws NullPointerException, and a large result wraps around in int
        // arithmetic. Example: a value whose hashCode is 3, with hash 10 and multiplier 31, gives
        // (3 + 10) * 31 = 403.
        return (value.hashCode() + hash) * multiplier;
    }

    public static int hashStep(Object value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    // ---- ApiResponse ----

    /**
     * True only when the envelope's is_successful flag is TRUE; null counts as failure.
     */
    public static boolean isSuccessful(ApiResponse<?> response) {
        // areEqual compares with equals and counts two nulls as equal. Since Boolean.TRUE is never
        // null, only a flag holding TRUE passes, and FALSE gives false.
        return Intrinsics.areEqual(response.getIsSuccessful(), Boolean.TRUE);
    }

    public static boolean isSuccess(ApiResponse<?> response) {
        return isSuccessful(response);
    }

    public static boolean isValid(ApiResponse<?> response) {
        return isSuccessful(response);
    }

    public static boolean isValidResponse(ApiResponse<?> response) {
        return isSuccessful(response);
    }

    public static boolean hasData(ApiResponse<?> response) {
        return isSuccessful(response);
    }

    public static boolean isDataAvailable(ApiResponse<?> response) {
        return isSuccessful(response);
    }

    public static boolean isNotEmpty(ApiResponse<?> response) {
        return isSuccessful(response);
    }

    public static boolean isPresent(ApiResponse<?> response) {
        return isSuccessful(response);
    }

    public static boolean hasValue(ApiResponse<?> response) {
        return isSuccessful(response);
    }

    public static boolean isLoggedOut(ApiResponse<?> response) {
        return isSuccessful(response);
    }

    /**
     * The server's error text of a failed response ("null" when it sent none), checked as the
     * message of a dialog on context.
     */
    public static String getErrorMessage(ApiResponse<?> response, Context context, String contextName, String messageName) {
        // String.valueOf runs first, so the message handed to the second check is never null and
        // that check cannot throw. Only a null context throws here, with contextName in its
        // message.
        String message = String.valueOf(response.getErrorMsg());
        Intrinsics.checkNotNullParameter(context, contextName);
        Intrinsics.checkNotNullParameter(message, messageName);
        return message;
    }

    public static String getMessage(ApiResponse<?> response, Context context, String contextName, String messageName) {
        return getErrorMessage(response, context, contextName, messageName);
    }

    public static String getMessageText(ApiResponse<?> response, Context context, String contextName, String messageName) {
        return getErrorMessage(response, context, contextName, messageName);
    }

    public static String messageOf(ApiResponse<?> response, Context context, String contextName, String messageName) {
        return getErrorMessage(response, context, contextName, messageName);
    }

    public static String resolveMessage(ApiResponse<?> response, Context context, String contextName, String messageName) {
        return getErrorMessage(response, context, contextName, messageName);
    }

    /**
     * Item index of the response list. A null list throws.
     */
    public static <T> T getItemAt(ApiResponse<T> response, int index) {
        List<T> list = response.getResponse();
        // A null list throws here, before get(). An index outside 0..size-1 then throws
        // IndexOutOfBoundsException, so index 0 of an empty list fails too.
        Intrinsics.checkNotNull(list);
        return list.get(index);
    }

    public static <T> T getItem(ApiResponse<T> response, int index) {
        return getItemAt(response, index);
    }

    public static <T> T dataItemAt(ApiResponse<T> response, int index) {
        return getItemAt(response, index);
    }

    public static <T> T elementAt(ApiResponse<T> response, int index) {
        return getItemAt(response, index);
    }

    /**
     * Iterator over the response list. A null list throws.
     */
    public static <T> Iterator<T> iteratorOf(ApiResponse<T> response) {
        List<T> list = response.getResponse();
        // An empty list is allowed and gives an iterator with no items, so a loop over it runs
        // zero times; only a null list throws.
        Intrinsics.checkNotNull(list);
        return list.iterator();
    }

    public static <T> Iterator<T> dataIterator(ApiResponse<T> response) {
        return iteratorOf(response);
    }

    public static <T> Iterator<T> checklistIterator(ApiResponse<T> response) {
        return iteratorOf(response);
    }

    public static <T> Iterator<T> checklistsIterator(ApiResponse<T> response) {
        return iteratorOf(response);
    }

    public static <T> Iterator<T> iterateGroups(ApiResponse<T> response) {
        return iteratorOf(response);
    }

    // ---- Checklist sections ----

    /**
     * Number of sections of the checklist. A null section list throws.
     */
    public static int getSectionCount(Checklist checklist) {
        List<ChecklistSection> sections = checklist.getSections();
        // An empty section list gives 0, while a null one throws here.
        Intrinsics.checkNotNull(sections);
        return sections.size();
    }

    public static int sectionCount(Checklist checklist) {
        return getSectionCount(checklist);
    }

    public static int getSectionType(Checklist checklist) {
        return getSectionCount(checklist);
    }

    public static ChecklistSection getSectionAt(Checklist checklist, int index) {
        List<ChecklistSection> sections = checklist.getSections();
        // The same null rule as getSectionCount holds, and index must lie in 0..size-1 or get()
        // throws.
        Intrinsics.checkNotNull(sections);
        return sections.get(index);
    }

    public static ChecklistSection sectionAt(Checklist checklist, int index) {
        return getSectionAt(checklist, index);
    }

    /**
     * The missing-key branch of getOrPut: puts a new empty list under key and returns it.
     */
    public static <K, V> List<V> putNewList(Map<K, List<V>> map, K key) {
        // The list placed in the map is the one returned, so items the caller adds to it later
        // show up under key. Any entry already under key is replaced, so this must run only after
        // a lookup found none. Example: key "A" on an empty map leaves {A=[]} and returns that
        // empty list.
        List<V> list = new ArrayList<>();
        map.put(key, list);
        return list;
    }

    public static <K, V> List<V> createGroup(Map<K, List<V>> map, K key) {
        return putNewList(map, key);
    }

    // ---- Errors ----

    /**
     * Publishes the failure on state.
     */
    public static <T> void handleError(Throwable error, MutableLiveData<Result<T>> state) {
        // setValue delivers at once and must be called on the main thread, unlike the postValue
        // that LoadingStateConsumer uses. Observers receive a Result.Error that holds the
        // throwable.
        state.setValue(new Result.Error(error));
    }

    public static <T> void postError(Throwable error, MutableLiveData<Result<T>> state) {
        handleError(error, state);
    }

    public static <T> void publishError(Throwable error, MutableLiveData<Result<T>> state) {
        handleError(error, state);
    }

    /**
     * Logs prefix + the exception message as an error under tag.
     */
    public static void logError(Throwable error, String prefix, String tag) {
        // stringPlus joins the two texts through String.valueOf, so a throwable without a message
        // logs the prefix followed by "null". Prefix "load: " with message "timeout" logs "load:
        // timeout".
        Log.e(tag, Intrinsics.stringPlus(prefix, error.getMessage()));
    }

    public static void logException(Throwable error, String prefix, String tag) {
        logError(error, prefix, tag);
    }

    // ---- Null checks and preferences ----

    /**
     * Checks three parameters for null; each name is used in the exception message.
     */
    public static void checkNotNullParams(Object first, String firstName, Object second, String secondName, Object third, String thirdName) {
        // The checks run in argument order, so when several values are null the exception names
        // the first of them.
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
    }

    public static void checkNotNullParameters(Object first, String firstName, Object second, String secondName, Object third, String thirdName) {
        checkNotNullParams(first, firstName, second, secondName, third, thirdName);
    }

    public static void verifyRequiredParams(Object first, String firstName, Object second, String secondName, Object third, String thirdName) {
        checkNotNullParams(first, firstName, second, secondName, third, thirdName);
    }

    public static void logKeyValues(Object first, String firstName, Object second, String secondName, Object third, String thirdName) {
        checkNotNullParams(first, firstName, second, secondName, third, thirdName);
    }

    /**
     * Writes one string preference with apply().
     */
    public static void putString(SharedPreferences preferences, String editorName, String key, String value) {
        // edit() returns an editor that buffers changes; nothing reaches the preferences until
        // apply() below.
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, editorName);
        editor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after it sees the new value, but the call reports no failed write.
        editor.apply();
    }

    public static void saveString(SharedPreferences preferences, String editorName, String key, String value) {
        putString(preferences, editorName, key, value);
    }

    // ---- Context and string resources ----

    /**
     * The dialog's context (Kotlin "context!!").
     */
    public static Context requireContext(Dialog dialog, String expression) {
        Context context = dialog.getContext();
        // A null context throws here, so a caller that gets a result always has a context to use.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, expression);
        return context;
    }

    /**
     * The fragment's context (Kotlin "context!!"); throws when the fragment is detached.
     */
    public static Context requireContext(Fragment fragment, String expression) {
        // getContext() is null while the fragment is not attached to a host, so calling this
        // before onAttach or after onDetach throws.
        Context context = fragment.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, expression);
        return context;
    }

    public static Context getCheckedContext(Fragment fragment, String expression) {
        return requireContext(fragment, expression);
    }

    /**
     * String resId of context, checked against its source expression.
     */
    public static String getString(Context context, int resId, String expression) {
        // The context is checked before getString is called, so a null context, such as one from a
        // detached fragment passed in by getLocalizedString, throws from this check rather than
        // from the call.
        Intrinsics.checkNotNull(context);
        String string = context.getString(resId);
        // If the lookup gives null, expression is named in the exception message.
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    public static String getString(Dialog dialog, int resId, String expression) {
        // dialog.getContext() is passed on as it is; the check in the overload above covers a null
        // result.
        return getString(dialog.getContext(), resId, expression);
    }

    public static String getNonNullString(Context context, int resId, String expression) {
        return getString(context, resId, expression);
    }

    public static String getStringChecked(Context context, int resId, String expression) {
        return getString(context, resId, expression);
    }

    public static String getDialogString(Dialog dialog, int resId, String expression) {
        return getString(dialog.getContext(), resId, expression);
    }

    public static String getLocalizedString(Fragment fragment, int resId, String expression) {
        // fragment.getContext() is null when the fragment is detached, and the overload above then
        // throws on its first check.
        return getString(fragment.getContext(), resId, expression);
    }

    /**
     * String resId of source, checked, and then checked as the message of a dialog on
     * messageContext.
     */
    public static String getCheckedString(Context source, int resId, String expression, Context messageContext, String contextName, String messageName) {
        // The text comes from source; messageContext is only checked and never read, so it does
        // not choose the resources or language of the result.
        String message = source.getString(resId);
        Intrinsics.checkNotNullExpressionValue(message, expression);
        Intrinsics.checkNotNullParameter(messageContext, contextName);
        // Example: a resource found in source with a non-null messageContext comes back unchanged;
        // a null messageContext throws after the lookup has run, naming contextName.
        Intrinsics.checkNotNullParameter(message, messageName);
        return message;
    }

    public static String getCheckedString(Fragment source, int resId, String expression, Context messageContext, String contextName, String messageName) {
        // Fragment.getString reads the fragment's resources, which needs an attached fragment; a
        // detached one throws IllegalStateException here, before any of the Kotlin checks run.
        String message = source.getString(resId);
        Intrinsics.checkNotNullExpressionValue(message, expression);
        Intrinsics.checkNotNullParameter(messageContext, contextName);
        Intrinsics.checkNotNullParameter(message, messageName);
        return message;
    }

    public static String getStringWithContext(Fragment source, int resId, String expression, Context messageContext, String contextName, String messageName) {
        return getCheckedString(source, resId, expression, messageContext, contextName, messageName);
    }

    public static String getLocalizedString(Context source, int resId, String expression, Context messageContext, String contextName, String messageName) {
        return getCheckedString(source, resId, expression, messageContext, contextName, messageName);
    }

    public static String getMessageString(Context source, int resId, String expression, Context messageContext, String contextName, String messageName) {
        return getCheckedString(source, resId, expression, messageContext, contextName, messageName);
    }

    public static String getStringFor(Context source, int resId, String expression, Context messageContext, String contextName, String messageName) {
        return getCheckedString(source, resId, expression, messageContext, contextName, messageName);
    }

    public static String resolveString(Context source, int resId, String expression, Context messageContext, String contextName, String messageName) {
        return getCheckedString(source, resId, expression, messageContext, contextName, messageName);
    }

    public static String getStringChecked(Context source, int resId, String expression, Context messageContext, String contextName, String messageName) {
        return getCheckedString(source, resId, expression, messageContext, contextName, messageName);
    }

    /**
     * Same as getCheckedString for a string of the dialog's context, after checking the context
     * read from the dialog by the caller.
     */
    public static String getDialogString(Context context, String contextExpression, Dialog dialog, int resId, String expression, Context messageContext, String contextName, String messageName) {
        // context is only checked against contextExpression. The string itself is read from
        // dialog.getContext(), so the two contexts may differ without changing the result.
        Intrinsics.checkNotNullExpressionValue(context, contextExpression);
        return getCheckedString(dialog.getContext(), resId, expression, messageContext, contextName, messageName);
    }

    public static String getDialogMessage(Context context, String contextExpression, Dialog dialog, int resId, String expression, Context messageContext, String contextName, String messageName) {
        return getDialogString(context, contextExpression, dialog, resId, expression, messageContext, contextName, messageName);
    }

    public static String getStringChecked(Context context, String contextExpression, Dialog dialog, int resId, String expression, Context messageContext, String contextName, String messageName) {
        return getDialogString(context, contextExpression, dialog, resId, expression, messageContext, contextName, messageName);
    }

    // ---- Views ----

    /**
     * Visibility of the view viewId of dialog; a missing view throws.
     */
    public static int getViewVisibility(Dialog dialog, int viewId, String viewName) {
        // A missing viewId makes findViewById return null, and this check turns that into an
        // exception naming viewName before getVisibility is called.
        View view = dialog.findViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(view, viewName);
        // Gives View.VISIBLE (0), INVISIBLE (4) or GONE (8).
        return view.getVisibility();
    }

    public static int visibilityOf(Dialog dialog, int viewId, String viewName) {
        return getViewVisibility(dialog, viewId, viewName);
    }

    /**
     * Sets the visibility of view and returns the view viewId of the fragment's activity.
     */
    public static View getClickableView(View view, int visibility, Fragment fragment, int viewId) {
        // The visibility changes before the activity lookup, so when the fragment is detached and
        // getActivity() is null, the check throws with the view already changed.
        view.setVisibility(visibility);
        Activity activity = fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        // The view is searched for in the whole activity window, not only inside the fragment's
        // own view.
        return activity.findViewById(viewId);
    }

    public static void setButtonBackground(Fragment fragment, int drawableRes, View button) {
        // A fragment's getResources() needs it attached; a detached fragment throws
        // IllegalStateException before the background changes. The drawable is loaded without a
        // theme.
        button.setBackground(fragment.getResources().getDrawable(drawableRes));
    }

    /**
     * True when the spinner's selected item reads exactly value.
     */
    public static boolean matchesSpinner(Spinner spinner, String value) {
        // String.valueOf turns the selected item into text with toString(), and no selection gives
        // "null", so an empty spinner matches only the value "null". The comparison is
        // case-sensitive: "Cash" does not match "cash".
        return Intrinsics.areEqual(value, String.valueOf(spinner.getSelectedItem()));
    }

    public static boolean spinnerContains(Spinner spinner, String value) {
        return matchesSpinner(spinner, value);
    }
}
