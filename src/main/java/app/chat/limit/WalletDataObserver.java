/*
 * Handles each Result from a wallet LiveData. Loading shows the fragment's loader, Error hides it
 * and shows the error dialog, and Success hides it and acts on one of four LimitState kinds. Two
 * kinds are lists: HistoryLimitResponse shipments go into ChatLimitHolder.messageList and
 * GetOnHandShipmentsByAgent shipments into ChatLimitHolder.filteredUserList, and the matching
 * adapter is then notified at one shared call at the end. The other two kinds are balances written
 * as text into mCashTextView and mCarryLimitTextView. All targets are static holder fields shared
 * with the tab listeners and CashStatesObserver, and they must be set before data arrives.
 */
package app.chat.limit;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.wallet.fragments.fragment.WalletFragment;

import api.response.LimitState;
import api.response.Result;

import app.batch.order.viewmodel.CollectionUtils;
import app.util.AppUtils;
import app.shipment.model.ApiResponse;
import app.shipment.model.HistoryPoolResponse;
import app.shipment.model.Shipment;
import app.shipment.model.WalletBalance;
import app.shipment.model.WalletBalance2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WalletDataObserver implements Observer {
    public final WalletFragment fragment;

    @Override
    public void onChanged(Object obj) {
        WalletFragment fragment = this.fragment;
        Result state = (Result) obj;
        int requestCode = WalletFragment.requestCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(state, "states");
        if (state instanceof Result.Loading) {
            fragment.showLoading();
        } else if (state instanceof Result.Success) {
            fragment.hideLoading();
            LimitState limitState = (LimitState) ((Result.Success) state).value;
            // Only the two list branches set this. The balance branches and any unmatched
            // LimitState return before the notifyDataSetChanged that uses it.
            RecyclerView.Adapter<?> recycleView;
            if (limitState instanceof LimitState.HistoryLimitResponse) {
                ApiResponse<HistoryPoolResponse> data = ((LimitState.HistoryLimitResponse) limitState).data;

                // An invalid response returns with the loader already hidden and nothing added.
                if (!AppUtils.isValidResponse(data)) {
                    return;
                }
                // The shipments come from the HistoryPoolResponse that AppUtils.getItem gives for
                // index 0, not from the top-level response. A null list there throws at the next
                // check.
                List<Shipment> listReponse = ((HistoryPoolResponse) AppUtils.getItem(data, 0)).getResponseList();
                Intrinsics.checkNotNull(listReponse);
                // Items are appended without clearing, so repeated history results add their
                // shipments again. This is the list the limit tab listener tests for emptiness.
                for (Shipment sharedPref : listReponse) {

                    ArrayList<Shipment> arrayList = ChatLimitHolder.messageList;
                    if (arrayList != null) {
                        arrayList.add(sharedPref);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("limitData");
                        throw null;
                    }
                }
                RecyclerView.Adapter<?> adapter2 = ChatLimitHolder.messageAdapter;
                if (adapter2 != null) {
                    recycleView = adapter2;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("limitAdapter");
                    throw null;
                }
            } else {
                if (limitState instanceof LimitState.CashOnHandResponse) {
                    LimitState.CashOnHandResponse cashOnHandShipmentsByAgent = (LimitState.CashOnHandResponse) limitState;
                    if (AppUtils.isValidResponse(cashOnHandShipmentsByAgent.data)) {
                        List<WalletBalance> walletBalance = cashOnHandShipmentsByAgent.data.getResponse();
                        // Only the first WalletBalance is used; a null or empty list gives null
                        // here.
                        WalletBalance walletBalance2 = walletBalance == null ? null : kotlin.collections.CollectionsKt.firstOrNull(walletBalance);

                        TextView textView = ChatLimitHolder.mCashTextView;
                        if (textView != null) {
                            // The text is cleared before the balance check. A response without a
                            // first item or without a carry balance therefore leaves mCashTextView
                            // empty rather than showing an older amount.
                            textView.setText("");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mCashTextView");
                            throw null;
                        }
                        if (walletBalance2 != null && walletBalance2.getWalletCarryBalance() != null) {
                            TextView textView2 = ChatLimitHolder.mCashTextView;
                            if (textView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCashTextView");
                                throw null;
                            }
                            // %,.2f groups thousands and keeps two decimals using the default
                            // locale, so 1234.5 becomes "1,234.50" under an English locale. The
                            // result is then passed through CollectionUtils.formatAmount before a
                            // space and the fragment's currency are added.
                            String format = String.format("%,.2f", Arrays.copyOf(new Object[]{walletBalance2.getWalletCarryBalance()}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                            String formatAmount = CollectionUtils.formatAmount(format);

                            textView2.setText(formatAmount + " " + fragment.currency);
                            Float walletCarryBalance = walletBalance2.getWalletCarryBalance();
                            Intrinsics.checkNotNull(walletCarryBalance);
                            walletCarryBalance.floatValue();
                            return;
                        }
                        return;
                    }
                    return;
                }

                if (limitState instanceof LimitState.CarryLimitResponse) {
                    LimitState.CarryLimitResponse carryLimitBalance = (LimitState.CarryLimitResponse) limitState;
                    if (AppUtils.isValidResponse(carryLimitBalance.data)) {
                        List<WalletBalance2> listReponse2 = carryLimitBalance.data.getResponse();
                        // As in the cash branch, only the first element is read, and a null or
                        // empty list gives null.
                        WalletBalance2 responseItem = listReponse2 == null ? null : kotlin.collections.CollectionsKt.firstOrNull(listReponse2);
                        // Unlike the cash-on-hand branch, mCarryLimitTextView is not cleared first, so a
                        // missing item leaves its previous text in place.
                        if (responseItem != null) {
                            TextView textView3 = ChatLimitHolder.mCarryLimitTextView;
                            if (textView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCarryLimitTextView");
                                throw null;
                            }
                            StringBuilder builder = new StringBuilder();
                            // The balance is formatted the same way as the cash amount. The
                            // builder holding the amount and a trailing space goes to
                            // AppUtils.setCarryText along with the fragment's currency and the
                            // target view.
                            String format2 = String.format("%,.2f", Arrays.copyOf(new Object[]{responseItem.getWalletCarryBalance()}, 1));
                            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                            String formatAmount2 = CollectionUtils.formatAmount(format2);
                            AppUtils.setCarryText(builder.append(formatAmount2).append(' '), fragment.currency, textView3);
                            return;
                        }
                    }
                    return;
                }

                // Any other LimitState ends here with only the loader hidden.
                if (!(limitState instanceof LimitState.GetOnHandShipmentsByAgent)) {
                    return;
                }
                ApiResponse<Shipment> old = ((LimitState.GetOnHandShipmentsByAgent) limitState).data;

                if (!AppUtils.isValidResponse(old)) {
                    return;
                }
                List<Shipment> listReponse3 = old.getResponse();
                Intrinsics.checkNotNull(listReponse3);
                for (Shipment model : listReponse3) {
                    // This is the same shared list, appended without clearing, that
                    // CashStatesObserver fills, so both observers can add entries to the cash
                    // tab's list.
                    ArrayList<Shipment> arrayList2 = ChatLimitHolder.filteredUserList;
                    if (arrayList2 != null) {
                        arrayList2.add(model);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cashDate");
                        throw null;
                    }
                }
                RecyclerView.Adapter<?> adapter3 = ChatLimitHolder.searchAdapter;
                if (adapter3 != null) {
                    recycleView = adapter3;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cashAdapter");
                    throw null;
                }
            }
            // One notifyDataSetChanged serves both list branches and redraws the whole adapter
            // chosen above.
            recycleView.notifyDataSetChanged();
        } else if (state instanceof Result.Error) {
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) state).exception);
        }
    }

    public WalletDataObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }
}
