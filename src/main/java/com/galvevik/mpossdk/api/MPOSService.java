/*
 * Gives an app one shared service for reaching a payment terminal: connecting, sending commands
 * and turning the terminal's XML replies into objects. connectToDevice opens a socket when the
 * loaded settings say WiFi. Otherwise it starts the SPP service and connects to a remembered or
 * chosen paired device, and the listener methods then set the connected flag, save the device and
 * report to the stored callback. Each command method stores its callback, checks isConnectionReady
 * and hands a new handler to runCommand, which rejects it while the current handler is busy. The
 * parse methods walk reply XML with a pull parser.
 */
package com.galvevik.mpossdk.api;

import d.h.bluetooth.BluetoothEventListener;
import d.h.bluetooth.BluetoothManager;
import d.h.bluetooth.DeviceClickListener;
import d.h.bluetooth.DeviceListAdapter;
import d.h.bluetooth.DeviceListDialog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import com.galvevik.mpossdk.connection.ConnectionSettings;

import app.batch.Batch;
import app.batch.Block;
import app.batch.Session;
import app.batch.Total;
import app.batch.channel.Channel;
import app.batch.channel.Connection;
import app.batch.item.Item;
import app.batch.key.Key;
import app.batch.option.Option;
import app.batch.setting.Setting;
import app.batch.store.Store;
import app.batch.token.Token;

import app.payment.response.ApplicationsHandler;
import app.payment.response.AppSettingsHandler;
import app.payment.response.BaseHandler;
import app.payment.response.BluetoothTransactionHandler;
import app.payment.response.CardSchemesHandler;
import app.payment.response.ConnectionHandler;
import app.payment.response.DeviceFlagsHandler;
import app.payment.response.DeviceReadyHandler;
import app.payment.response.MadaResultHandler;
import app.payment.response.MenuHandler;
import app.payment.response.ReconciliationResponseHandler;
import app.payment.response.RetailerResponseHandler;
import app.payment.response.TerminalDataHandler;
import app.payment.response.TransactionRequestHandler;
import app.payment.response.TransactionResponseHandler;

import d.h.bluetooth.ConnectionState;
import d.h.bluetooth.SppService;
import app.payment.terminal.parser.ResponseParser;
import app.bluetooth.BluetoothHandler;
import api.transaction.TransactionCallback;
import api.transaction.TransactionTask;
import net.valroza.BluetoothConnectionListener;
import net.valroza.ConnectTask;
import net.valroza.SocketManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import static com.galvevik.mpossdk.api.Status.STATUS_BLUETOOTH_CONNECTED;
import static com.galvevik.mpossdk.api.Status.STATUS_BLUETOOTH_DISCONNECTED;
import static com.galvevik.mpossdk.api.Status.STATUS_BLUETOOTH_NOT_CONNECTED;
import static com.galvevik.mpossdk.api.Status.STATUS_BLUETOOTH_NOT_ENABLED;
import static com.galvevik.mpossdk.api.Status.STATUS_BLUETOOTH_NOT_SUPPORTED;
import static com.galvevik.mpossdk.api.Status.STATUS_DEVICE_CONNECTION_ERROR;
import static com.galvevik.mpossdk.api.Status.STATUS_DEVICE_TIMEOUT;
import static com.galvevik.mpossdk.api.Status.STATUS_OPERATION_IN_PROGRESS;
import static com.galvevik.mpossdk.api.Status.STATUS_RECEIPT_FAIL;
import static com.galvevik.mpossdk.api.TransactionType.RECONCILIATION;

/**
 * Acting as Bluetooth event listener, device-list selection listener and socket connection
 * listener lets one object receive every connection outcome and route it to the single callback
 * field, whichever path started the connection.
 */
public class MPOSService implements BluetoothEventListener, DeviceListDialog.DeviceSelectionListener, BluetoothConnectionListener {

    /**
     * Replaced on every getInstance call, so preferences, broadcasts, dialogs and toasts use the
     * most recent caller's context rather than the one the service was created with.
     */
    public Context context = null;
    /**
     * Built once in the constructor with this service as its event listener and never replaced, so
     * it stays bound to the context given on the first getInstance call.
     */
    public BluetoothManager bluetoothManager;
    /**
     * Bluetooth link state, set only by onBluetoothDeviceConnected and
     * onBluetoothDeviceDisconnected. The WiFi path never writes it, and isConnectionReady and
     * isDeviceConnected return true for WiFi before reading it.
     */
    public boolean connected = false;

    /**
     * Paired device to connect to. It stays null until connectToDevice finds the stored address
     * among the bonded devices or onDeviceSelected sets it, and nothing in this class clears it
     * again.
     */
    public BluetoothDevice bluetoothDevice = null;
    /**
     * Single callback shared by all operations. Each public command overwrites it, so a connect,
     * disconnect or error event reports to whichever caller set it last; cancelTransaction, and
     * through it the connection error and timeout handlers, reset it to null.
     */
    public MPOSServiceCallback callback = null;
    /**
     * Handler most recently accepted by runCommand. It is kept after its command finishes, and its
     * busy flag decides whether the next command may start.
     */
    public BaseHandler currentCommand = null;

    /**
     * Created lazily by getInstance and then shared by every caller in the process.
     */
    public static MPOSService instance;

    // Returns the shared instance, updated with the given context
    @Keep
    public static MPOSService getInstance(Context context) {
        // Only the first call constructs the service, so the BluetoothManager is built against the
        // first context even when later calls pass another one.
        if(instance == null) {
            instance = new MPOSService(context);
        }

        instance.context = context;
        return instance;
    }

    @Keep
    private MPOSService(Context context) {
        this.context = context;
        // Passing this registers the service for the manager's Bluetooth events, such as
        // connected, disconnected and disabled, which arrive in the listener methods further down.
        bluetoothManager = new BluetoothManager(context, this, null);
    }


    // Connect to Device (and return result in the callback)
    @Keep
    public boolean connectToDevice(MPOSServiceCallback callback) {
        // Stored first so the asynchronous outcome reaches this caller: onConnectionSuccess,
        // onConnectionError or onConnectionTimeout for WiFi, and onBluetoothDeviceConnected or a
        // failure event for Bluetooth.
        this.callback = callback;

        //If WiFi Connection
        ConnectionSettings.loadConnectionSettings(context);
        // Settings are reloaded on each call, so a change of connection type in storage takes
        // effect on the next connect without recreating the service.
        if(ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI) {
            //Connect to Host on a separate thread
            SocketManager socketManager = SocketManager.connect(ConnectionSettings.getIpAddress(), ConnectionSettings.getPortNumber(), this);

            // If connect returns null, this throws NullPointerException to the caller before any
            // thread starts, instead of returning false.
            Objects.requireNonNull(socketManager);
            // The socket connect runs off the calling thread. Returning true here means only that
            // the attempt started; the result arrives later through the connection listener
            // methods.
            new Thread(new ConnectTask(socketManager, this)).start();
            return true;
        }
        else { //If Bluetooth Connection
            //Set up the Bluetooth service with the paired devices
            BluetoothManager manager = bluetoothManager;
            // Each Bluetooth connect refreshes the paired set. A service bound to the manager's
            // handler is created only when none exists, so a running one is kept.
            if (manager.isBluetoothEnabled()) {
                // The bonded set is fetched fresh on each Bluetooth connect, unlike
                // showDeviceListDialog, which loads it only while it is still null.
                manager.pairedDevices = manager.adapter.getBondedDevices();
                if (manager.service == null) {
                    // A service is created only when none exists, and it is bound to the manager's
                    // handler, through which its events reach the manager.
                    manager.service = new SppService(manager.handler);
                }
            }

            //Start the Bluetooth service when it is idle
            if (bluetoothManager.isBluetoothEnabled() && bluetoothManager.adapter.isEnabled()
                    && bluetoothManager.service.getState() != 2) {
                // The condition above reads service only after isBluetoothEnabled is true, when
                // the preceding block has made sure it exists. A service in state 2 is skipped
                // entirely, and start below runs only from state 0.
                SppService sppService = bluetoothManager.service;
                if (sppService != null && sppService.getState() == 0) {
                    sppService.start();
                }
            }

            // The device is looked up only while none is held. Once found, every later call reuses
            // it, and onDeviceSelected replaces it.
            if (bluetoothDevice == null) {
                //Look up the last connected device among the paired devices
                try {
                    // Reads the device written by onBluetoothDeviceConnected. The file name and
                    // the key names, including the spelling ConenctionStateKey, must match that
                    // method exactly or nothing is found.
                    SharedPreferences preferences = context.getSharedPreferences("PINPREF", Context.MODE_PRIVATE);
                    // With nothing saved, the defaults give state 0 and a null address and name.
                    ConnectionState.connectionState = preferences.getInt("ConenctionStateKey", 0);

                    ConnectionState.address = preferences.getString("AddressKey", null);
                    ConnectionState.deviceName = preferences.getString("DeviceKey", null);

                    // getDefaultAdapter returns null on hardware without Bluetooth. The isEnabled
                    // call then throws, the catch below logs it, and the still-null device leads
                    // to the not-connected failure.
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // enable only asks for Bluetooth to be turned on and returns at once, so the
                    // adapter may not yet be on when its bonded devices are read next.
                    if (!bluetoothAdapter.isEnabled())
                        bluetoothAdapter.enable();

                    // Get a set of currently paired devices
                    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();


                    // Matches by address ignoring case and stops at the first hit. With a null
                    // saved address, equalsIgnoreCase returns false for every device, so a first
                    // run with nothing stored always ends in the failure branch below.
                    for (BluetoothDevice iterator : pairedDevices) {

                        if (iterator.getAddress().equalsIgnoreCase(ConnectionState.address)) {
                            bluetoothDevice = iterator;
                            break;
                        }

                    }

                } catch (Exception ex) {
                    // Any failure while reading preferences or the adapter is only logged; the
                    // null check below turns it into a reported failure.
                    Log.e("Exception saving the status:", ex.toString());
                }

                // No stored device among the bonded ones: the caller gets
                // STATUS_BLUETOOTH_NOT_CONNECTED and status listeners get a broadcast. With a null
                // callback onFailed throws first, so the broadcast is skipped as well.
                if (bluetoothDevice == null) {
                    //Show Error
                    try {
                        Status status = STATUS_BLUETOOTH_NOT_CONNECTED;
                        callback.onFailed(status.getCode(), status.getDescription());
                        sendBluetoothBraodcast();
                    } catch (Exception ex) {
                        Log.e("Exception: ", "callback contenxt is null");
                    }
                    // The only false return. Every other return is true and means only that an
                    // attempt was started or that a connection already exists.
                    return false;
                }
            }

            //Make sure Not already Connected
            if (connected == false) {
                //Connect
                bluetoothManager.connectToDeviceAfterSettingListener(bluetoothDevice);
            }
            // When already connected, no attempt is made and no connected event follows, so the
            // callback receives nothing for this call even though true is returned.
            return true;
        }
    }

    // Get Connected Device Name

    @Keep
    public String getConnectedDeviceName() {
        // Returns the manager's deviceName field as it stands, without checking connected, so the
        // name alone does not tell whether the link is up.
        try {
            return bluetoothManager.deviceName;
        }
        catch (Exception e) {
            return "NOT CONNECTED";
        }
    }

    // Check if Ready (Device Ready Command)
    @Keep
    public void checkExistence(MPOSServiceCallback callback) {
        // Every command method follows the same steps: store the callback, stop with a reported
        // failure if isConnectionReady says no, get the BluetoothHandler for this context and
        // manager, and pass a new handler to runCommand. Over WiFi the readiness check passes
        // without a socket check, yet the handler is still built on BluetoothHandler.
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //Send Command
        this.runCommand(new DeviceReadyHandler(bluetoothHandler), this.callback);
    }

    // Get AID List
    @Keep
    public void getAidList(MPOSServiceCallback callback) {
        // runCommand gets the parameter rather than this.callback. The two are the same object
        // here because the field was just set, but cancelTransaction later clears only the field,
        // not the handler's copy.
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //send the ApplicationsHandler Command
        this.runCommand(new ApplicationsHandler(bluetoothHandler), callback);
    }

    // Start Transaction
    @Keep
    public void startTransaction(TransactionRequest transactionRequest, MPOSServiceCallback callback) {

        //start Reconciliation if Requested
        if(transactionRequest.getTransactionType() == RECONCILIATION) {
            // Reconciliation ignores every other field of the request and goes through runCommand,
            // like the transaction branch below.
            startReconciliation(callback);
        }
        //start Transaction Otherwise
        else {
            // The callback is stored only in this branch; the reconciliation branch stores it
            // inside startReconciliation. runCommand assigns the same callback to the handler
            // again, so the handler and the field point at one object.
            this.callback = callback;

            //Make Sure Connection was established
            if(isConnectionReady(callback) == false) return;

            //Get Instance of Bluetooth Handler
            BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

            //Create Transaction Response Handler
            TransactionResponseHandler transactionResponseHandler = new TransactionResponseHandler(transactionRequest, bluetoothHandler);

            //Set Command Callback
            transactionResponseHandler.callback = this.callback;

            //Send Command
            this.runCommand(transactionResponseHandler, this.callback);
        }
    }

    // Start Transaction from an XML request
    @Keep
    public void startTransaction(String XML, MPOSServiceCallback callback) {

        Log.d("BT Data - Received XML Request: ",XML);

        String text=null;

        List<String> TagValues = new ArrayList<>();
        // Starts empty and only the elements named below fill it, so a request without a Command
        // element reaches startTransaction with whatever transaction type the TransactionRequest
        // constructor leaves.
        TransactionRequest transactionRequest = new TransactionRequest();

        try {
            XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            // getBytes without a charset uses the platform default, and the parser is given no
            // encoding, so it works the encoding out from the bytes and any XML declaration. A
            // null XML throws NullPointerException, which neither catch below handles.
            ByteArrayInputStream is = new ByteArrayInputStream(XML.getBytes());

            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){
                // getName is null for TEXT events, but the name is used only on END_TAG, where it
                // holds the closing element's name.
                String tagname = xpp.getName();

                switch(eventType){

                    case XmlPullParser.START_TAG:

                        // Clearing text at each start tag means an empty element such as
                        // <Cashback/> ends with an empty string rather than the text of the
                        // element before it.
                        text = "";

                        break;

                    case XmlPullParser.TEXT:
                        // Holds the most recent text, so for <Amount>100</Amount> the END_TAG
                        // branch sees 100 and calls setTransactionAmount with it.
                        text = xpp.getText();

                        break;

                    case XmlPullParser.END_TAG:

                        // Names are compared ignoring case, so AMOUNT and amount both fill the
                        // amount. A repeated element calls its setter again with the later text;
                        // unknown elements, including the enclosing root, are passed over.
                        if (tagname.equalsIgnoreCase("Command")) {
                            // The Command text is mapped through
                            // TransactionType.getTransactionType, and that value decides in the
                            // typed overload whether reconciliation or a transaction starts.
                            transactionRequest.setTransactionType(TransactionType.getTransactionType(text));
                        } else if (tagname.equalsIgnoreCase("Amount")) {
                            transactionRequest.setTransactionAmount(text);
                        } else if (tagname.equalsIgnoreCase("Cashback")) {
                            transactionRequest.setCashbackAmount(text);
                        } else if (tagname.equalsIgnoreCase("PrintFlag")) {
                            transactionRequest.setPrintFlag(text);
                        } else if (tagname.equalsIgnoreCase("Phone")) {
                            transactionRequest.setPhoneNumber(text);
                        } else if (tagname.equalsIgnoreCase("Email")) {
                            transactionRequest.setEmail(text);
                        } else if (tagname.equalsIgnoreCase("UserId")) {
                            transactionRequest.setUserId(text);
                        } else if (tagname.equalsIgnoreCase("DeviceId")) {
                            transactionRequest.setDeviceId(text);
                        } else if (tagname.equalsIgnoreCase("RRN")) {
                            transactionRequest.setRrn(text);
                        } else if (tagname.equalsIgnoreCase("AuthCode")) {
                                transactionRequest.setAuthCode(text);
                        } else if (tagname.equalsIgnoreCase("MaskedPAN")) {
                            transactionRequest.setMaskedPan(text);
                        } else if (tagname.equalsIgnoreCase("AdditionalData")) {
                            transactionRequest.setAdditionalData(text);
                        }

                        break;
                    default:

                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            // On a malformed document the loop stops, the fields set before the error stay set,
            // and the partly filled request is still sent below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Always delegates, parse error or not, so a request whose Command maps to RECONCILIATION
        // takes the reconciliation branch of the typed overload.
        this.startTransaction(transactionRequest, callback);

    }

    // Transaction Result
    @Keep
    public void getLastTransactionResult(MPOSServiceCallback callback) {
        // Follows the common command steps; MadaResultHandler is built from the Bluetooth handler
        // only and takes no request data from this call.
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //Send Command
        this.runCommand(new MadaResultHandler(bluetoothHandler), callback);
    }

    // Cancel Transaction
    @Keep
    public void cancelTransaction() {
        //Reset Callback
        this.callback = null;
    }

    // Show Device List Dialog
    @Keep
    public void showDeviceListDialog() {
        // With Bluetooth off, the method does nothing and reports nothing; the stored callback is
        // not used here in any case.
        if(bluetoothManager.isBluetoothEnabled()) {
            DeviceListDialog deviceListDialog = new DeviceListDialog(context);
            // This service is the dialog's DeviceSelectionListener, and as such it receives the
            // choice in onDeviceSelected, which stores the device and connects to it.
            deviceListDialog.deviceSelectionListener = this;
            deviceListDialog.title = "Paired Devices";

            //Fill the dialog with the paired devices
            BluetoothManager manager = bluetoothManager;
            // The bonded set is loaded only if connectToDevice has not loaded it yet; a set read
            // earlier is shown as it was, even if pairings changed since.
            if (manager.pairedDevices == null) {
                manager.pairedDevices = manager.adapter.getBondedDevices();
            }
            Set<BluetoothDevice> pairedDevices = manager.pairedDevices;
            if (pairedDevices != null) {
                // Names and addresses are filled in one pass, so position i in both arrays
                // describes the same device. An empty bonded set gives two empty arrays and an
                // empty list.
                deviceListDialog.deviceNames = new String[pairedDevices.size()];
                deviceListDialog.deviceAddresses = new String[pairedDevices.size()];
                int i = 0;
                for (BluetoothDevice device : pairedDevices) {
                    deviceListDialog.deviceNames[i] = device.getName();
                    deviceListDialog.deviceAddresses[i] = device.getAddress();
                    i++;
                }
            }
            deviceListDialog.showAddresses = true;

            // The dialog is assembled here from the fields just set on deviceListDialog, using its
            // context, title, arrays and address flag.
            AlertDialog.Builder builder = new AlertDialog.Builder(deviceListDialog.context);
            builder.setTitle(deviceListDialog.title);
            // setAdapter gets a null listener; item clicks are instead handled by the
            // DeviceClickListener attached to the list view below.
            builder.setAdapter(new DeviceListAdapter(deviceListDialog.context, deviceListDialog.deviceNames,
                    deviceListDialog.deviceAddresses, deviceListDialog.showAddresses), null);
            AlertDialog dialog = builder.create();
            ListView listView = dialog.getListView();
            // If no list view is available, the dialog still shows, but no click listener is
            // attached to it.
            if (listView != null) {
                listView.setOnItemClickListener(new DeviceClickListener(deviceListDialog, dialog));
            }
            // As with any Android dialog, show has to run on the main thread with a context that
            // can host a window.
            dialog.show();
        }
    }

    // Start Reconciliation
    @Keep
    public void startReconciliation(MPOSServiceCallback callback) {
        // Differs from getLastReconciliationResult only in the false flag given to
        // ReconciliationResponseHandler; both run through the same busy guard in runCommand.
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //Create Reconciliation Handler
        ReconciliationResponseHandler reconciliationResponseHandler = new ReconciliationResponseHandler(false, bluetoothHandler);

        //Run the Command
        this.runCommand(reconciliationResponseHandler, callback);
    }

    // Stop the Bluetooth service
    @Keep
    public void stop() {
        // Stops only the SPP service. connected and bluetoothDevice are not changed here, and the
        // next connectToDevice restarts the service only when its state reads 0.
        SppService sppService = bluetoothManager.service;
        if (sppService != null) {
            sppService.stop();
        }
    }

    // Set Language
    @Keep
    public void setLanguage(String language, MPOSServiceCallback callback) {
        // The language string goes to BluetoothTransactionHandler unchanged; no value is checked
        // in this class.
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //send the SetLanguage Command
        this.runCommand(new BluetoothTransactionHandler(language, bluetoothHandler), this.callback);
    }

    // Last Reconciliation Result

    @Keep
    public void getLastReconciliationResult(MPOSServiceCallback callback) {
        // Same steps as startReconciliation but with true passed to the handler, so the two calls
        // share one handler class and one busy guard.
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //Create reconciliation Result Handler
        ReconciliationResponseHandler reconciliationResponseHandler = new ReconciliationResponseHandler(true, bluetoothHandler);

        //Run the Command
        this.runCommand(reconciliationResponseHandler, callback);
    }

    // Get Card Scheme


    @Keep
    public void getCardSchemes(MPOSServiceCallback callback) {
        // Follows the common command steps with a CardSchemesHandler built from the Bluetooth
        // handler.
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //send the CardSchemesHandler Command
        this.runCommand(new CardSchemesHandler(bluetoothHandler), callback);
    }

    // Get Application Setting


    @Keep
    public void getAppSettings(MPOSServiceCallback callback) {
        // Follows the common command steps with an AppSettingsHandler; the parameter, not the
        // field, is passed on to runCommand.
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //send the AppSettingsHandler Command
        this.runCommand(new AppSettingsHandler(bluetoothHandler), callback);

    }

    // Get Public Keys
    @Keep
    public void getPublicKeys(MPOSServiceCallback callback) {
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        // The command object for this request is a TransactionRequestHandler, built from the
        // Bluetooth handler alone.
        TransactionRequestHandler transactionRequestHandler = new TransactionRequestHandler(bluetoothHandler);

        //send the Public Keys command
        this.runCommand(transactionRequestHandler, callback);
    }

    // Get Retailer Data
    @Keep
    public void getRetailerData(MPOSServiceCallback callback) {
        // Follows the common command steps with a RetailerResponseHandler.
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //send the Retailer Data Command
        this.runCommand(new RetailerResponseHandler(bluetoothHandler), callback);
    }


    // Parse AID List
	
    @Keep
    public List<Item> parseAIDListResponse(String XML) {

        // Gets one Item per Application start tag, added as soon as the tag opens, in document
        // order. For <Apps><Application AID='A'/><Application AID='B'/></Apps> the list has two
        // entries.
        List<Item> AIDList = new ArrayList<>();
        Item item = null;

        List<String> TagValues = new ArrayList<>();

        try {
            XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            // The text is encoded as windows-1256. If that charset is unavailable,
            // UnsupportedEncodingException, which is an IOException, is caught below and an empty
            // list is returned.
            ByteArrayInputStream is = new ByteArrayInputStream(XML.getBytes("windows-1256"));

            // A null encoding lets the parser decide from the bytes and any encoding named in the
            // XML declaration.
            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){
                // getName is null for non-tag events; only the START_TAG branch uses it here.
                String tagname = xpp.getName();

                switch(eventType){

                    case XmlPullParser.START_TAG:

                        String tag = tagname;
                        int AttrCount = xpp.getAttributeCount();

                        // Tag names are compared case-sensitively, so <application> adds nothing,
                        // unlike the case-insensitive matching in startTransaction.
                        if ( tag.equals("Application") ) {

                            item = new Item();

                            // Attributes are visited by index from 0 to getAttributeCount() - 1,
                            // and only the listed names pass the check.
                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("AID") ||
                                        AttrName.equals("AIDVersion") ||
                                        AttrName.equals("AIDFullMatch") ||
                                        AttrName.equals("DenialActionCode") ||
                                        AttrName.equals("OnlineActionCode") ||
                                        AttrName.equals("DefaultActionCode") ||
                                        AttrName.equals("TargetPercent") ||
                                        AttrName.equals("MaxPercent") ||
                                        AttrName.equals("ThresholdAmount") ||
                                        AttrName.equals("TDOL") ||
                                        AttrName.equals("DDOL") ||
                                        AttrName.equals("EMVAdditionalTags") ||
                                        AttrName.equals("AIDLabel")

                                )
                                {
					
                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }

                            // The Item is added once its attributes are visited and before any
                            // child element is read.
                            AIDList.add(item);
                        }
                        break;

                    case XmlPullParser.END_TAG:

                        break;

                    default:
                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            // A parse error ends the loop but keeps the Items added so far, so a truncated reply
            // returns a shorter list rather than none.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The whole reply is logged after parsing, whether or not parsing succeeded.
        Log.d("CompleteResponse",XML);

        return AIDList;

    }

    // Parse Public Keys
    @Keep
    public List<Store> parsePublicKeyResponse(String XML) {
		
        // One Store per PublicKey start tag, in document order; other elements add nothing.
        List<Store> PublicKeys = new ArrayList<>();
        Store publicKey = null;

        List<String> TagValues = new ArrayList<>();


        try {
            XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            // Same windows-1256 encoding and error handling as parseAIDListResponse: a parse or
            // encoding error returns the Stores collected before it.
            ByteArrayInputStream is = new ByteArrayInputStream(XML.getBytes("windows-1256"));


            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){
                String tagname = xpp.getName();

                switch(eventType){

                    case XmlPullParser.START_TAG:

                        String tag = tagname;
                        int AttrCount = xpp.getAttributeCount();

                        // Matching is exact and case-sensitive on PublicKey.
                        if ( tag.equals("PublicKey") ) {

                            publicKey = new Store();

                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                // Only these seven attribute names pass the check; any other
                                // attribute on the element is skipped.
                                if ( AttrName.equals("Key") ||
                                        AttrName.equals("PublicKeyLength") ||
                                        AttrName.equals("RID") ||
                                        AttrName.equals("KeyIndex") ||
                                        AttrName.equals("PublicKeyExponent") ||
                                        AttrName.equals("PublicKeyExpiryDate") ||
                                        AttrName.equals("PublicKeyChecksum")
                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);



                                }

                            }

                            // Added at the start tag, so a self-closing <PublicKey .../> counts
                            // the same as one with children.
                            PublicKeys.add(publicKey);
                        }
                        break;

                    case XmlPullParser.END_TAG:

                        break;

                    default:
                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("CompleteResponse",XML);

        return PublicKeys;

    }


    // Parse Application Settings
    @Keep
    public Option parseAppSettingsResponse(String XML) {
		
        // The same Option created here is returned in every case, including after a parse or
        // encoding error.
        Option option = new Option();
        String text=null;

        List<String> TagValues = new ArrayList<>();


        try {
            XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            // Encoded as windows-1256 like the other reply parsers; an encoding failure lands in
            // the IOException handler.
            ByteArrayInputStream is = new ByteArrayInputStream(XML.getBytes("windows-1256"));


            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){
                String tagname = xpp.getName();

                switch(eventType){

                    case XmlPullParser.START_TAG:

                        String tag = tagname;
                        // Attributes belong to START_TAG events, so the count is read here and
                        // each branch below loops over it.
                        int AttrCount = xpp.getAttributeCount();


                        // Elements are told apart by exact name: KeysVersion, Integration, LOCAL,
                        // Destination and Configuration each have their own attribute list, and
                        // other start tags are passed over.
                        if(tag.equals("KeysVersion"))
                        {


                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("Host") ||
                                        AttrName.equals("SSL")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }
                        }

                        else if(tag.equals("Integration"))
                        {


                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("Type")
                                        )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }
                        }

                        else if(tag.equals("LOCAL"))
                        {


                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                // LOCAL and Destination share the IP, SubnetMask, GetWay and DNS
                                // names; Destination also accepts Port, NII and TerminalType.
                                if ( AttrName.equals("IP") ||
                                        AttrName.equals("SubnetMask") ||
                                        AttrName.equals("GetWay") ||
                                        AttrName.equals("DNS")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }
                        }

                        else if(tag.equals("Destination"))
                        {


                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("IP") ||
                                        AttrName.equals("SubnetMask") ||
                                        AttrName.equals("GetWay") ||
                                        AttrName.equals("DNS") ||
                                        AttrName.equals("Port") ||
                                        AttrName.equals("NII") ||
                                        AttrName.equals("TerminalType")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }
                        }

                        else if(tag.equals("Configuration"))
                        {


                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("AutoRecon") ||
                                        AttrName.equals("InstantRecon") ||
                                        AttrName.equals("InstantAdvice") ||
                                        AttrName.equals("GUI")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									


                                }

                            }
                        }


                        break;

                    case XmlPullParser.TEXT:

                        // Unlike startTransaction, text is not cleared at start tags, so at an end
                        // tag it holds the last text seen in the document, which for a container
                        // or empty element may be whitespace or an earlier element's value.
                        text = xpp.getText();

                        break;

                    case XmlPullParser.END_TAG:

                        // Every end tag is logged with that text; for <TerminalID>123</TerminalID>
                        // the line shows TerminalID and 123.
                        Log.d("Tag Details: ", "Tag Name:" + tagname + ", TagValue:" + text);


                        // Version, TerminalID, SerialNumber and GpsLocation are matched
                        // case-sensitively against the closing tag name.
                        if(tagname.equals("Version"))
                        {
							

                        }

                        else if(tagname.equals("TerminalID"))
                        {
							

                        }

                        else if(tagname.equals("SerialNumber"))
                        {
							

                        }

                        else if(tagname.equals("GpsLocation"))
                        {
                            

                        }


                        break;
                    default:

                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("CompleteResponse",XML);

        return option;

    }


    // Parse Retailer Data
    @Keep
    public Key parseRetailerDataResponse(String XML) {

        // The Key returned is the one created here, whatever the reply contains.
        Key k = new Key();
        String text=null;

        List<String> TagValues = new ArrayList<>();


        try {
            XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            // Same windows-1256 encoding as the other reply parsers; a parse or encoding error is
            // printed and the Key is still returned.
            ByteArrayInputStream is = new ByteArrayInputStream(XML.getBytes("windows-1256"));


            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){
                String tagname = xpp.getName();

                switch(eventType){

                    case XmlPullParser.START_TAG:

                        String tag = tagname;
                        int AttrCount = xpp.getAttributeCount();


                        // RetailerData and ACQUIRERData are matched exactly, case included, and
                        // each has its own list of accepted attribute names.
                        if(tag.equals("RetailerData") ) {

                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("RetailerNameEng") ||
                                        AttrName.equals("RetailerNumber") ||
                                        AttrName.equals("DownloadPhone") ||
                                        AttrName.equals("TERMINALSERIALNO") ||
                                        AttrName.equals("CurrencyCode") ||
                                        AttrName.equals("CountryCode") ||
                                        AttrName.equals("CurrencyExponent") ||
                                        AttrName.equals("EmvEermType") ||
                                        AttrName.equals("CurrencySymbolEng") ||
                                        AttrName.equals("CurrencySymbolArb") ||
                                        AttrName.equals("RETAILERLANGUAGE") ||
                                        AttrName.equals("AUTOLOADFALG") ||
                                        AttrName.equals("SAFRETRYLIMIT") ||
                                        AttrName.equals("SAFLIMIT")


                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);

                                }

                            }
                        }

                        else if(tag.equals("ACQUIRERData"))
                        {


                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("NEXTDOWNLOADTIME") ||
                                        AttrName.equals("NEXTRECONTIME") ||
                                        AttrName.equals("TERMINALCAPABILITY") ||
                                        AttrName.equals("ADDTIONCAPABILITY") ||
                                        AttrName.equals("TERMINALID") ||
                                        AttrName.equals("ACCEPTORID") ||
                                        AttrName.equals("ACQUIRERINSTITID")



                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);

                                }

                            }
                        }




                        break;

                    case XmlPullParser.TEXT:

                        // text keeps the latest text event and is never reset at start tags.
                        text = xpp.getText();

                        break;

                    case XmlPullParser.END_TAG:

                        // The tag name goes into the log tag argument and the value into the
                        // message, so each closing element logs under its own tag.
                        Log.d("Tag Name:"+tagname, ", TagValue:"+text);


                        break;
                    default:

                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("CompleteResponse",XML);

        return k;

    }

    // Get Device Specified Flags
    @Keep
    public void getDeviceFlags(MPOSServiceCallback callback) {
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //send the Device Flags command
        this.runCommand(new DeviceFlagsHandler(bluetoothHandler), callback);
    }

    // Get Terminal Data
    @Keep
    public void getTerminalData(MPOSServiceCallback callback) {
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //send the Terminal Data Command
        this.runCommand(new TerminalDataHandler(bluetoothHandler), callback);
    }

    // Set Menu Status
    @Keep
    public void setMenuStatus(boolean accessRights, MPOSServiceCallback callback) {
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //send the MenuHandler Command
        this.runCommand(new MenuHandler(accessRights, bluetoothHandler), this.callback);
    }

    // Get Connection Settings
    @Keep
    public void getConnectionSettings(MPOSServiceCallback callback) {
        this.callback = callback;

        //Make Sure Connection was established
        if(isConnectionReady(callback) == false) return;

        //Get Instance of Bluetooth Handler
        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(context, bluetoothManager);

        //send the ConnectionHandler Command
        this.runCommand(new ConnectionHandler(bluetoothHandler), callback);
    }

    // Parse Connection Setting
	
    @Keep
    public List<Token> parseCommSettingsResponse(String XML) {
		
        // One Token per ConnectionData start tag, in document order, so two ConnectionData
        // elements yield two Tokens.
        List<Token> CommSettings = new ArrayList<>();
        Token commSetting = null;

        List<String> TagValues = new ArrayList<>();


        try {
            XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            ByteArrayInputStream is = new ByteArrayInputStream(XML.getBytes("windows-1256"));


            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){
                String tagname = xpp.getName();

                switch(eventType){

                    case XmlPullParser.START_TAG:

                        String tag = tagname;
                        int AttrCount = xpp.getAttributeCount();

                        if(tag.equals("ConnectionData"))
                        {

                            commSetting = new Token();

                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                // Fourteen names pass: PRIORITY and ConnectionType, plus pairs
                                // such as IPAddress and IPAddress2 or TCPPort and TCPPort2.
                                if ( AttrName.equals("PRIORITY") ||
                                        AttrName.equals("ConnectionType") ||
                                        AttrName.equals("IPAddress") ||
                                        AttrName.equals("TCPPort") ||
                                        AttrName.equals("RETRIES") ||
                                        AttrName.equals("TIMEOUT") ||
                                        AttrName.equals("IPAddress2") ||
                                        AttrName.equals("TCPPort2") ||
                                        AttrName.equals("RETRIES2") ||
                                        AttrName.equals("TIMEOUT2") ||
                                        AttrName.equals("TELEPHONE") ||
                                        AttrName.equals("APN") ||
                                        AttrName.equals("TELEPHONE2") ||
                                        AttrName.equals("APN2")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }

                            // Added at the start tag once its attributes are visited; a later
                            // parse error leaves it in the returned list.
                            CommSettings.add(commSetting);
                        }
                        break;

                    case XmlPullParser.END_TAG:

                        break;


                    default:
                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("CompleteResponse",XML);

        return CommSettings;

    }

    // Parse XML Response for Transactions
    @Keep
    public HashMap<String, String> parseTransactionResponse(String xml) {
        // A new ResponseParser is made per call and its map is returned directly; no windows-1256
        // step is done here, unlike the other parse methods.
        ResponseParser responseParser = new ResponseParser();
        return responseParser.parseXml(xml);
    }

    // Parse Card Scheme Response

    @Keep
    public List<Setting> parseCardSchemeResponse(String XML) {

        // One Setting per CardScheme start tag. The name must match case exactly, which differs
        // from the upper-case CARDSCHEME read by parseDeviceSpecificFlagResponse.
        List<Setting> cardSchemes = new ArrayList<>();
        Setting c = null;

        List<String> TagValues = new ArrayList<>();


        try {
            XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            ByteArrayInputStream is = new ByteArrayInputStream(XML.getBytes("windows-1256"));


            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){
                String tagname = xpp.getName();

                switch(eventType){

                    case XmlPullParser.START_TAG:

                        String tag = tagname;
                        int AttrCount = xpp.getAttributeCount();

                        if(tag.equals("CardScheme"))
                        {

                            c = new Setting();

                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                // Twenty attribute names pass, from Scheme_ID to Prefix; any other
                                // attribute is skipped.
                                if ( AttrName.equals("Scheme_ID") ||
                                        AttrName.equals("SchemeNameEng") ||
                                        AttrName.equals("Term") ||
                                        AttrName.equals("Merch") ||
                                        AttrName.equals("MCC") ||
                                        AttrName.equals("ACCQUIRER") ||
                                        AttrName.equals("MaxCASHBACK") ||
                                        AttrName.equals("MaxAMOUNTTRANS") ||
                                        AttrName.equals("ENABLEEMV") ||
                                        AttrName.equals("SERVICECODE") ||
                                        AttrName.equals("OfflineRefundFlag") ||
                                        AttrName.equals("FLOORLIMIT") ||
                                        AttrName.equals("FALLBACKLIMIT") ||
                                        AttrName.equals("LUHNCHECK") ||
                                        AttrName.equals("TransAllowed") ||
                                        AttrName.equals("CardHolderAuth") ||
                                        AttrName.equals("SupervisorAuth") ||
                                        AttrName.equals("ManualEntryAllowed") ||
                                        AttrName.equals("MaxtransAmountFlag") ||
                                        AttrName.equals("Prefix")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }

                            cardSchemes.add(c);
                        }
                        break;

                    case XmlPullParser.END_TAG:

                        break;


                    default:
                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("CompleteResponse",XML);

        return cardSchemes;

    }

    // Parse Device Specific Flag Response
    @Keep
    public Channel parseDeviceSpecificFlagResponse(String XML) {

        List<String> TagValues = new ArrayList<>();

        // The Channel built here is what the method returns, on success and after a parse error
        // alike.
        Channel contactlessFlags = new Channel();
        // Each CARDSCHEME start tag adds one Connection to this local list, in document order.
        List<Connection> flags = new ArrayList<>();
        Connection flag;
        String text=null;


        try {
            XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            ByteArrayInputStream is = new ByteArrayInputStream(XML.getBytes("windows-1256" ));


            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){
                String tagname = xpp.getName();

                switch(eventType){

                    case XmlPullParser.START_TAG:

                        String tag = tagname;

                        int AttrCount = xpp.getAttributeCount();

                        // Upper-case CARDSCHEME is matched exactly, so a CardScheme element is not
                        // picked up here.
                        if(tag.equals("CARDSCHEME"))
                        {

                            flag = new Connection();

                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                // Four attribute names pass: ID, TranCtlsLimit, CVMCtlsReqLimit
                                // and CtlsFloorLimit.
                                if ( AttrName.equals("ID") ||
                                        AttrName.equals("TranCtlsLimit") ||
                                        AttrName.equals("CVMCtlsReqLimit") ||
                                        AttrName.equals("CtlsFloorLimit")


                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }

                            flags.add(flag);
                        }
                        break;

                    case XmlPullParser.TEXT:

                        text = xpp.getText();

                        break;

                    case XmlPullParser.END_TAG:

                        // As in the other parsers, text is the latest text event, so a closing tag
                        // without text of its own logs the text seen before it.
                        Log.d("Tag Name:"+tagname, ", TagValue:"+text);


                        // The closing-tag names from ContactlessParam to GPSLocation are matched
                        // case-sensitively; GPSLocation differs in case from GpsLocation in
                        // parseAppSettingsResponse.
                        if(tagname.equals("ContactlessParam"))
                        {

							

                        }

                        else if(tagname.equals("MAXSAFDepth"))
                        {

                            

                        }

                        else if(tagname.equals("MAXSAFAmount"))
                        {

							

                        }

                        else if(tagname.equals("IdleTime"))
                        {

							

                        }

                        else if(tagname.equals("MAXReconAmount"))
                        {

							

                        }

                        else if(tagname.equals("MAXReconCount"))
                        {

							

                        }

                        else if(tagname.equals("QRPrintIndicator"))
                        {

							

                        }

                        else if(tagname.equals("GPSLocation"))
                        {

							

                        }


                        break;

                    default:

                        break;
                }
                eventType = xpp.next();

            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("CompleteResponse",XML);

        return contactlessFlags;



    }

    // Parse Reconciliation Response
    @Keep
    public Session parseReconcilationResult(String XML) {

        List<String> TagValues = new ArrayList<>();

        // The result is a tree: the Session holds Batches, one per CardScheme element, each Batch
        // holds Blocks, one per Totals element, and each Block holds Total records, one per Total
        // element.
        Session result = new Session();
        // r and bd start outside the tree. A Total before any Totals goes into this first Block,
        // and a Totals before the first CardScheme goes into this first Batch, which is replaced
        // at the first CardScheme start and so never enters the Session.
        Batch r = new Batch();
		Block bd = new Block();
        String text=null;


        try {
            XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            // Same windows-1256 encoding as the other reply parsers, with the same caught parse
            // and encoding errors.
            ByteArrayInputStream is = new ByteArrayInputStream(XML.getBytes("windows-1256"));


            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){
                String tagname = xpp.getName();

                switch(eventType){

                    case XmlPullParser.START_TAG:

                        String tag = tagname;
                        int AttrCount = xpp.getAttributeCount();



                        if(tag.equals("Result"))
                        {

                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("Status")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }
                        }


                        else if(tag.equals("Totals"))
                        {

							// A fresh Block per Totals start, so each Totals gathers only the
							// Total elements that follow it.
							bd = new Block();

                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("EnglishName") ||
                                        AttrName.equals("ArabicName")


                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }
                        }

                        else if(tag.equals("Total"))
                        {

							// Each Total joins the current Block at its start tag; for
							// <Totals><Total/><Total/></Totals> the Block ends with two records.
							Total td = new Total();


                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if (
                                        AttrName.equals("TxnTypeEng") ||
                                        AttrName.equals("TxnTypeArb") ||
                                        AttrName.equals("Count") ||
                                        AttrName.equals("TotalAmount")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }

							bd.records.add(td);
                        }

                        else if(tag.equals("CardSchemeTotals"))
                        {



                        }

                        else if(tag.equals("CardScheme"))
                        {
							// A fresh Batch per CardScheme start; it is attached to the Session
							// only at the matching end tag.
							r = new Batch();
                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("CardSchemeEng") ||
                                        AttrName.equals("CardSchemeArb")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }
                        }

                        else if(tag.equals("TransactionType"))
                        {

                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("English") ||
                                        AttrName.equals("CardSchemeArb")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }
                        }

                        else if(tag.equals("Retailer"))
                        {

                            for(int i = 0; i < AttrCount; i ++) {

                                String AttrName = xpp.getAttributeName(i);
                                if ( AttrName.equals("RetailerNameEng") ||
                                        AttrName.equals("RetailerNameArb") ||
                                        AttrName.equals("address_eng_1") ||
                                        AttrName.equals("address_eng_2") ||
                                        AttrName.equals("address_arb_1") ||
                                        AttrName.equals("address_arb_2") ||
                                        AttrName.equals("download_phone")

                                )
                                {

                                    String AttrVal = xpp.getAttributeValue(i);
									

                                }

                            }
                        }

                        break;

                    case XmlPullParser.TEXT:

                        text = xpp.getText();

                        break;

                    case XmlPullParser.END_TAG:

                        // Each closing tag is logged with the last text seen, which is not reset
                        // between elements.
                        Log.d("Tag Name:"+tagname, ", TagValue:"+text);

                        if (tagname.equals("Retailer")) {
							

                        } else if (tagname.equals("BankId")) {
							

                        } else if (tagname.equals("MerchantID")) {
							

                        }

                        else if(tagname.equals("TerminalID"))
                        {
							

                        }

                        else if(tagname.equals("MCC"))
                        {
							

                        }

                        else if(tagname.equals("STAN"))
                        {

							

                        }

                        else if(tagname.equals("Version"))
                        {

							

                        }

                        else if(tagname.equals("Campaign"))
                        {

							

                        }

                        else if(tagname.equals("Totals"))
                        {

							// Attaching at the Totals end tag means a Block whose closing tag
							// never arrives, as in a reply cut off by a parse error, is left out.
							// A Totals after a closed CardScheme joins that same Batch, since r
							// still points at it.
							r.blocks.add(bd);

                        }

                        else if(tagname.equals("CardScheme"))
                        {

							// Worked example:
							// <CardScheme><Totals><Total/><Total/></Totals></CardScheme> gives one
							// Batch with one Block of two Totals, and two such CardScheme elements
							// give two Batches in document order.
							result.batches.add(r);

                        }




                        break;

                    default:

                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("CompleteResponse",XML);

        // Returns the Session even after a parse error, holding only the Batches closed before it.
        return result;

    }

    /**
     * Receives the digital-receipt upload result from TransactionTask: an error goes to onError,
     * which hands it to onFailed, and a success goes to listener.
     */
    public static abstract class ReceiptCallback implements TransactionCallback {
        /**
         * Set from the instance initializer of the subclass created in sendDigitalReceipt.
         */
        public MPOSServiceCallback listener;

        /**
         * Subclasses supply onFailed; onError passes state and message to it unchanged.
         */
        public void onError(String state, String message) {
            onFailed(state, message);
        }
    }

    // Send Digital Receipt (failures are reported through the callback)

    @Keep
    public void sendDigitalReceipt(final String email, String privacyText, String number, MPOSServiceCallback callback) {

        // number carries the result XML into which the email is inserted.
        String printGoodFormat = number;
        printGoodFormat = printGoodFormat.replace("</madaTransactionResult>", "<Phone>"+email+"</Phone></madaTransactionResult>");
        Log.d("Email:",printGoodFormat);

        TransactionTask task = new TransactionTask(printGoodFormat);
        this.callback = callback;

        // A success reaches the callback through listener. A failure is
        // reported through onComplete with STATUS_RECEIPT_FAIL, not through onFailed, so callers
        // must check the code. The listener uses the callback
        // parameter, not this.callback, so cancelTransaction does not stop this report.
        task.callback = new ReceiptCallback() {
            {
                // Runs when the anonymous subclass is created, so listener holds the callback
                // before execute is called.
                listener = callback;
            }

            @Override
            public void onFailed(String state, String message) {
                try {
                    // A failure becomes onComplete with STATUS_RECEIPT_FAIL and null data. A null
                    // callback makes this throw, which is caught and logged.
                    callback.onComplete(STATUS_RECEIPT_FAIL.getCode(), STATUS_RECEIPT_FAIL.getDescription(), null);
                } catch (Exception e) {
                    Log.e("Exception: ", "callback contenxt is null");
                }
            }
        };

        // Started only after task.callback is attached, so no result can arrive before a handler
        // is in place.
        task.execute();
    }

    // Catch Bluetooth Device Disconnected Event
    @Override
    @Keep
    public void onBluetoothDeviceDisconnected() {
        //Change State
        connected = false;
        // connected is cleared before the broadcast, so a receiver that calls isDeviceConnected
        // already sees false over Bluetooth.
        this.sendBluetoothBraodcast();

        //In Case there is a Running Callback
        if(callback != null) {
            try {
                // Reported as a failure even when no command is running, to whichever callback was
                // stored last.
                callback.onFailed(STATUS_BLUETOOTH_DISCONNECTED.getCode(), STATUS_BLUETOOTH_DISCONNECTED.getDescription());
            } catch (Exception ex) {
                Log.e("Exception: ", "callback contenxt is null");
            }
        }
    }

    @Keep
    private void sendBluetoothBraodcast() {
        // The intent carries an action and no extras, so it only signals that the Bluetooth status
        // changed; receivers read the details from the service.
        Intent intent = new Intent("com.galvevik.bluetooth.status");
        try {
            context.sendBroadcast(intent);
        } catch(Exception e){
            // A failed send, for example with a null context, is printed and not rethrown, so
            // event handling continues.
            e.printStackTrace();
        }
    }

    // Catch Bluetooth Device Connected Event
    @Override
    @Keep
    public void onBluetoothDeviceConnected(String deviceName, String address) {
		
        //Change State
        connected = true;
		
		//Remember the connected device
		try {
        	// State 1 is stored alongside address and name; connectToDevice reads these same three
        	// values back.
        	ConnectionState.connectionState = 1;
        	ConnectionState.address = address;
        	ConnectionState.deviceName = deviceName;

			// Same file and keys that connectToDevice reads, so the next run finds this device
			// among the bonded ones by its address.
			SharedPreferences sharedpreferences =  context.getSharedPreferences("PINPREF", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();

			editor.putString("DeviceKey", ConnectionState.deviceName);
			editor.putString("AddressKey", ConnectionState.address);
			editor.putInt("ConenctionStateKey", ConnectionState.connectionState);
			// commit writes synchronously, so a connectToDevice right after this sees the new
			// address.
			editor.commit();

     	} catch (Exception ex) {
     		ex.printStackTrace();
     	}

        // The broadcast follows the saved state and comes before the callback, so listeners and
        // the caller both see connected as true.
        this.sendBluetoothBraodcast();

        //Return Result
        if(callback != null) {
            try {
                // Reported through onComplete with STATUS_BLUETOOTH_CONNECTED and null data, the
                // same status onConnectionSuccess uses for WiFi.
                callback.onComplete(STATUS_BLUETOOTH_CONNECTED.getCode(), STATUS_BLUETOOTH_CONNECTED.getDescription(), null);
            } catch (Exception ex) {
                Log.e("Exception: ", "callback contenxt is null");
            }
        }
    }

    // Catch Bluetooth Device Selection Event
    @Override
    @Keep
    public void onDeviceSelected(BluetoothDevice device) {
        // Requires Bluetooth hardware: getDefaultAdapter is null without it, and this call is not
        // wrapped in a try, so isEnabled would throw to the caller.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(!bluetoothAdapter.isEnabled())
            bluetoothAdapter.enable();
        // enable() returns before the adapter is on, so the connection may start while it is still
        // off. bluetoothDevice is set here, so a later connectToDevice reuses this device.
        bluetoothDevice = device;
        // connected is not checked first, unlike in connectToDevice, so picking a device always
        // asks the manager to connect.
        bluetoothManager.connectToDeviceAfterSettingListener(device);
    }

    // Connecting to Device
    @Override
    @Keep
    public void onConnectingBluetoothDevice() {
        //Do Nothing
    }

    // Check if Bluetooth Disabled

    @Override
    @Keep
    public void onBluetoothDisabled() {
        // Nothing is shown, reported or broadcast when no callback is stored.
        if(callback != null) {
            try {
                // The toast comes before onFailed, so if showing it throws, the report and the
                // broadcast are skipped and only the log line remains.
                Toast.makeText(context, STATUS_BLUETOOTH_NOT_ENABLED.getDescription(), Toast.LENGTH_SHORT).show();
                callback.onFailed(STATUS_BLUETOOTH_NOT_ENABLED.getCode(), STATUS_BLUETOOTH_NOT_ENABLED.getDescription());
                this.sendBluetoothBraodcast();
            } catch (Exception ex) {
                Log.e("Exception: ", "callback contenxt is null");
            }
        }
    }

    // Check if Bluetooth not supported
    @Override
    @Keep
    public void onBluetoothNotSupported() {
        // Only reports to the callback; unlike onBluetoothDisabled it shows no toast and sends no
        // broadcast.
        if(callback != null) {
            try {
                callback.onFailed(STATUS_BLUETOOTH_NOT_SUPPORTED.getCode(), STATUS_BLUETOOTH_NOT_SUPPORTED.getDescription());
            } catch (Exception ex) {
                Log.e("Exception: ", "callback contenxt is null");
            }
        }
    }

    // Check if Connecting Error
    @Override
    @Keep
    public void onConnectionError() {
        try {
            // A null callback throws here and cancelTransaction is skipped, but the field is
            // already null then. Otherwise the callback is cleared after the report, so later
            // events do not reach it.
            callback.onFailed(STATUS_DEVICE_CONNECTION_ERROR.getCode(), STATUS_DEVICE_CONNECTION_ERROR.getDescription());
            this.cancelTransaction();
        } catch (Exception ex) {
            Log.e("Exception: ", "callback contenxt is null");
        }
    }

    // Check if Connection Timed out
    @Keep
	public void onConnectionTimeout() {
		try {
			// Same order as onConnectionError: report the failure first, then clear the callback.
			callback.onFailed(STATUS_DEVICE_TIMEOUT.getCode(), STATUS_DEVICE_TIMEOUT.getDescription());
			this.cancelTransaction();
		} catch (Exception ex) {
			Log.e("Exception: ", "callback contenxt is null");
		}
	}

	@Override
	@Keep
	public void onConnectionSuccess() {
		try {
			// WiFi success uses the Bluetooth connected status, so the caller cannot tell the two
			// paths apart by code; connected is left unchanged.
			callback.onComplete(STATUS_BLUETOOTH_CONNECTED.getCode(), STATUS_BLUETOOTH_CONNECTED.getDescription(), null);
		} catch (Exception ex) {
			Log.e("Exception: ", "callback contenxt is null");
		}
	}

	// Get Connection State
    @Keep
    public boolean isDeviceConnected() {
    	//If WiFi Connection
		ConnectionSettings.loadConnectionSettings(context);
		// For WiFi the answer comes from settings alone, true without checking any socket; only
		// Bluetooth uses the connected flag.
		if(ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI)
			return true;

		// if Bluetooth Connection
		return connected;
	}

    // Run Bluetooth Command
    public final void runCommand(BaseHandler command, MPOSServiceCallback callback) {
        // busy is read from the handler and never set in this class. A busy handler makes the new
        // command fail with STATUS_OPERATION_IN_PROGRESS and stays current; a null callback here
        // throws to the caller.
        if(currentCommand != null && currentCommand.busy == true){
            Status status = STATUS_OPERATION_IN_PROGRESS;
            callback.onFailed(status.getCode(), status.getDescription());
        }
        else {
            // The new handler becomes current before send, so any later runCommand checks this
            // handler's busy flag.
            currentCommand = command;
            // The handler gets the callback parameter, so clearing this.callback later does not
            // reach it.
            currentCommand.callback = callback;
            currentCommand.send();
        }

    }

    // Make Sure Connection was established
	public final boolean isConnectionReady(MPOSServiceCallback callback) {
        //If WiFi Connection

        ConnectionSettings.loadConnectionSettings(context);
        // WiFi passes without any socket check, so commands can go out even before
        // onConnectionSuccess arrives.
        if(ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI) {
             return true;
        }

        //If Bluetooth Connection
        //Make Sure Connection was established
        if(connected == false){
            try {
                Status status = STATUS_BLUETOOTH_NOT_CONNECTED;
                // The caller is told here, so a command method simply returns when this yields
                // false.
                callback.onFailed(status.getCode(), status.getDescription());
            } catch (Exception ex) {
                Log.e("Exception: ", "callback contenxt is null");
            }
            return false;
        }

        return true;
    }

}
