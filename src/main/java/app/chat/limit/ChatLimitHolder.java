/*
 * Shares state across the chat and wallet screens through public static fields: WalletPoolAdapter
 * instances, lists of Shipment, a MyPoolViewModel, a LimitHistoryViewModel and many view
 * references. The mutable fields have no initializers here, so they stay null until some caller
 * assigns them, and the last assignment wins. The static initializer runs on first use of the
 * class and builds the two final fields from ZalsavioApiClient.instance. factory2 gets an
 * EndpointsPresenter over that client, and factory3 gets a ShipmentApiClient over it.
 */
package app.chat.limit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.endpoints.EndpointChatPresenter;
import app.chat.endpoints.EndpointsPresenter;
import app.core.ZalsavioApiClient;
import app.pool.view.BusRouteRepository;
import app.pool.view.CommissionHistoryViewModelFactory;
import app.pool.view.LimitHistoryViewModel;
import app.pool.view.LimitHistoryViewModelFactory;
import app.pool.view.MyPoolViewModel;
import app.shipment.api.ShipmentApiClient;
import app.shipment.model.Shipment;
import app.wallet.list.WalletPoolAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ChatLimitHolder {
    public static WalletPoolAdapter adapter;
    public static WalletPoolAdapter messageAdapter;
    public static WalletPoolAdapter chatListAdapter;

    public static MyPoolViewModel myPoolVM;

    public static ArrayList<Shipment> userList;
    public static ArrayList<Shipment> messageList;
    public static ArrayList<Shipment> filteredUserList;

    /**
     * factory2 and factory3 are the only final fields, so each is assigned exactly once, in the
     * static block below.
     */
    public static final LimitHistoryViewModelFactory factory2;
    public static final BusRouteRepository factory3;
    /**
     * limitVM has no initializer, so reads should go through getLimitVM, which reports the unset
     * state by name instead of returning null.
     */
    public static LimitHistoryViewModel limitVM;


    // UI state
    public static RecyclerView rvChatMessages;

    public static TextView tvUserName;
    public static TextView tvShipmentId;
    public static TextView tvUserId;
    public static TextView tvNoMessages;
    public static View autoSearchSpinner;

    public static View layoutAutoSearchLoading;

    public static View messagesContent;
    public static TextView emptyLabel;
    public static View ivSendMessage;
    public static View ivAddImage;
    public static View error_retry;

    // The wallet screen's views, lists and adapters, set by WalletFragment and read by the tab
    // listeners and observers.
    public static RecyclerView recyclerView;
    public static TextView footerText;
    public static TextView mNameTextView;
    public static TextView mCommisionTextView;
    public static TextView mCarryLimitTextView;
    public static TextView mCashTextView;
    public static View sendButton;
    public static View attachButton;
    public static View retryButton;
    public static View commisionViewBox;
    public static View limitViewBox;
    public static View cashViewBox;
    public static ArrayList<Shipment> commisionsData;
    public static WalletPoolAdapter commisionAdapter;
    public static WalletPoolAdapter searchAdapter;

    /**
     * Returns limitVM. While it is still null, it throws UninitializedPropertyAccessException
     * naming "limitVM". The throw null after that call is never reached, because the Intrinsics
     * call always throws, but Java still needs a terminating statement on that path.
     */
    public static final LimitHistoryViewModel getLimitVM() {
        LimitHistoryViewModel viewModel = limitVM;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitVM");
            throw null;
        }

        return viewModel;
    }

    static {
        // ZalsavioApiClient.instance must be set before this class is first used. Otherwise the
        // RuntimeException fails class initialization, and later uses of the class throw
        // NoClassDefFoundError.
        ZalsavioApiClient chatClient;
        // Each of the three lookups reads instance while holding the ZalsavioApiClient.Companion
        // monitor, so the null check and the read see the same value.
        synchronized (ZalsavioApiClient.Companion) {
            chatClient = ZalsavioApiClient.instance;
            if (chatClient == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        EndpointChatPresenter chatPresenter = new EndpointChatPresenter(chatClient);
        new CommissionHistoryViewModelFactory(chatPresenter);

        ZalsavioApiClient endpointsClient;
        synchronized (ZalsavioApiClient.Companion) {
            endpointsClient = ZalsavioApiClient.instance;
            if (endpointsClient == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        // Wraps the same client instance read just above in the presenter that backs factory2.
        EndpointsPresenter endpointsPresenter = new EndpointsPresenter(endpointsClient);
        factory2 = new LimitHistoryViewModelFactory(endpointsPresenter);

        ZalsavioApiClient shipmentClient;
        synchronized (ZalsavioApiClient.Companion) {
            shipmentClient = ZalsavioApiClient.instance;
            if (shipmentClient == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        ShipmentApiClient apiClient = new ShipmentApiClient(shipmentClient);
        // factory3 holds a BusRouteRepository built over a ShipmentApiClient, which wraps the
        // client read in the third lookup.
        factory3 = new BusRouteRepository(apiClient);
    }
}
