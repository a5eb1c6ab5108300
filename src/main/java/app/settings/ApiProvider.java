/*
 * Builds the objects that screens use to reach the backend, each wrapped around the single
 * ZalsavioApiClient held in ZalsavioApiClient.instance. All seven methods follow the same three
 * steps. They read instance while holding ZalsavioApiClient.lock, throw a RuntimeException if it
 * is still null, then wrap the client in a service, repository or view model and that in the
 * returned object. A call made before instance is assigned therefore fails rather than waiting or
 * creating a client, so callers must run after that setup.
 */
package app.settings;

import app.agent.AgentService;
import app.chat.session.ChatViewModel;
import app.core.ZalsavioApiClient;
import app.gamification.AccountRepository;
import app.gamification.GamificationViewModel;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import app.pool.view.BusRouteRepository;
import app.profile.viewmodel.ChallengeViewModelFactory;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.scan.items.ScanItemsViewModelFactory;
import app.shipment.api.ShipmentApiClient;
import app.userstatus.UserStatusService;
import app.zalsavio.shipment.ShipmentRepository;
import app.whatsapp.chat.ChatViewModelFactory;
import custody.model.CustodyViewModelFactory;

/**
 * Each method returns a newly built object around the shared ZalsavioApiClient on every call;
 * nothing is cached here.
 */
public final class ApiProvider {
    /**
     * Returns a ChallengeViewModelFactory whose GamificationViewModel holds the client.
     */
    public static final ChallengeViewModelFactory provideAccountApi() {
        ZalsavioApiClient client;
        // The lock covers only the read of instance, and construction runs outside it. Throws
        // until ZalsavioApiClient.instance is assigned.
        synchronized (ZalsavioApiClient.lock) {
            client = ZalsavioApiClient.instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        return new ChallengeViewModelFactory(new GamificationViewModel(client));
    }

    /**
     * Returns a GeneralPoolViewModelFactory built over an AgentService that holds the client,
     * using the same lock-then-null-check steps as above.
     */
    public static final GeneralPoolViewModelFactory provideDriverApi() {
        ZalsavioApiClient client;
        synchronized (ZalsavioApiClient.lock) {
            client = ZalsavioApiClient.instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        return new GeneralPoolViewModelFactory(new AgentService(client));
    }

    /**
     * Returns a ProfileViewModelFactory over an AccountRepository that holds the client.
     */
    public static final ProfileViewModelFactory provideOrderApi() {
        ZalsavioApiClient client;
        synchronized (ZalsavioApiClient.lock) {
            client = ZalsavioApiClient.instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        return new ProfileViewModelFactory(new AccountRepository(client));
    }

    /**
     * Returns a ChatViewModelFactory over a ChatViewModel that holds the client.
     */
    public static final ChatViewModelFactory provideProfileApi() {
        ZalsavioApiClient client;
        synchronized (ZalsavioApiClient.lock) {
            client = ZalsavioApiClient.instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        return new ChatViewModelFactory(new ChatViewModel(client));
    }

    /**
     * Returns a ScanItemsViewModelFactory over a ShipmentRepository that holds the client.
     */
    public static final ScanItemsViewModelFactory provideSessionApi() {
        ZalsavioApiClient client;
        synchronized (ZalsavioApiClient.lock) {
            client = ZalsavioApiClient.instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        return new ScanItemsViewModelFactory(new ShipmentRepository(client));
    }

    /**
     * Returns a CustodyViewModelFactory over a UserStatusService that holds the client.
     */
    public static final CustodyViewModelFactory provideTripApi() {
        ZalsavioApiClient client;
        synchronized (ZalsavioApiClient.lock) {
            client = ZalsavioApiClient.instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        return new CustodyViewModelFactory(new UserStatusService(client));
    }

    /**
     * Unlike the others this returns a repository, not a factory: the client is wrapped first in a
     * ShipmentApiClient, and that in a BusRouteRepository.
     */
    public static final BusRouteRepository provideTripRepositoryApi() {
        ZalsavioApiClient client;
        synchronized (ZalsavioApiClient.lock) {
            client = ZalsavioApiClient.instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        return new BusRouteRepository(new ShipmentApiClient(client));
    }
}
