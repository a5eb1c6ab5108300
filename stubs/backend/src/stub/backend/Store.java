// Stand-in of the app's backend for this machine (not the real service): everything the
// backend knows, in memory behind one lock, seeded in code, with the behaviour of each endpoint.
//
// Seed accounts (log in with national id, mobile or e-mail; the 2FA code comes from
// last2faCode(nationalId) or GET /__admin/otp?to=<national id>; -Dstub.otp=123456 fixes all codes):
//   user_id 1  national id 1000000001  password Passw0rd!  mobile 966500000001  agent1@example.com
//              registered, basic info complete, terminal 10000001, commission balance 240,
//              95.00 of collected cash due (shipment 1026).
//   user_id 2  national id 1000000002  password Passw0rd!  mobile 966500000002  agent2@example.com
//              basic info still required (is_require_insert_basic_info = 1), no shipments.
// Shipments (status_code): public pool 1001-1004 "new" (1004 counts for challenge FAST5) and
// batch B-5001 = 1011-1013 "new". Agent 1: 1020 assigned; 1021 confirmed (scan + OTP before
// dispatch, checklist upon delivery); 1022 confirmed with require_dispatch 0; 1023 dispatched
// (OTP upon delivery, customer chat "1"); 1024 dispatched, pay by link (pod); 1025 onhold;
// 1026 delivered, cash not settled; 1027 delivered, softpos; 1028 cancelled;
// 1029 rejected_by_customer_after_dispatch; 1030 pending_customer_action; 1031 complete;
// batch B-5002 = 1040-1041 assigned. Files: sample.png, sample.pdf.
// addDispatchChecklistShipment() adds agent 1 a confirmed device shipment whose two items (serials
// SN-ITM-<id>-1/-2) need a scan and whose dispatch checklist (require_checklist_before_dispatch = 1)
// must be submitted before dispatch. addDeliveredReturn(amount) adds agent 1 a delivered return
// shipment (is_return = 1) paid in cash whose amount is not collected yet.
package stub.backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Holds agents, session tokens, one-time codes, shipments, chats and files in fields of one
 * instance, and every entry point is synchronized on it, so the handlers change the maps without
 * further locking. api first rejects a user_id, agent_id or changed_by_user_id field that names
 * someone other than the caller, then routes the path to a handler that reads the string form
 * fields and returns the reply list or throws Fail with an error code. Shipments are plain maps
 * built by ship and moved on through setStatus, which stamps updated_at and appends a history row;
 * shipmentJson drops every key starting with an underscore and adds status names, holder details,
 * history, checklist and distance. Codes are kept in codes under purpose-prefixed keys, outgoing
 * texts are appended to outbox, and chat messages go to the publisher callback as a destination
 * and a JSON body. The constructor seeds all data through the same ship, walk and agent helpers
 * the handlers use.
 */
public final class Store {
    /** A business failure; the main API answers {is_successful:false, error_code, error_msg, response:[]}. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // E_TOKEN: an unknown or ended session; the pool screens log the agent out on 1007.
    public static final int E_INPUT = 400, E_TOKEN = 1007, E_FORBIDDEN = 403, E_NOT_FOUND = 404,
            E_CREDENTIALS = 1001, E_WRONG_CODE = 1002, E_EXPIRED = 1003, E_EXISTS = 1004, E_UPDATE = 1012,
            E_STATE = 2001, E_TAKEN = 2002, E_STEP = 2003, E_PAYMENT = 3001, E_BALANCE = 3002, E_ATTEMPTS = 5001;

    static final Set<String> PUBLIC = Set.of("user/appLogin", "user/validateApp2FA", "user/appSendResetPasswordURL",
            "user/submitResetPassword", "prm/getTerms", "prm/SendOtpByPhone", "prm/SendOtpByEmail", "prm/CheckOTP",
            "prm/createAgent", "prm/getStcDomains", "user/getAllBanks", "zone/getAllZones",
            "organization/getAllOrganizations", "payment/getConstantsByCode");
    static final int PAGE = 10;
    static final double HOME_LAT = 24.7136, HOME_LNG = 46.6753;

    static final class Agent {
        int id, gender, basicInfoRequired;
        String nationalId, password, firstName, lastName, mobile, email, dob = "", iban = "", bankId = "",
                walletId, terminalId, countryId = "1", city = "", createdAt, deviceToken = "", lat = "", lng = "";
        double carry, commission, carryLimit = 1000;
        List<Integer> zones = new ArrayList<>(List.of(1));
        List<String> groups = new ArrayList<>(List.of("freelancers"));
    }

    private static final class Code {
        final String value, to;
        final long expires;
        int tries;
        boolean verified;

        Code(String value, String to, long ttlMillis) {
            this.value = value;
            this.to = to;
            this.expires = System.currentTimeMillis() + ttlMillis;
        }
    }

    private static final class DueOrder {
        String num, status = "new", method = "", uuid = "";
        boolean paidByLink;
    }

    private static final class Chat {
        String id, shipmentId, customerName, customerMobile, agentName, agentMobile, agentId, orgAr, orgEn,
                status = "active", createdAt, updatedAt;
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    private static final class SupportChat {
        String id, agentId, agentName, countryCode, status = "open";
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    private static final Map<String, String[]> STATUS = new LinkedHashMap<>();

    static {
        STATUS.put("new", new String[]{"New", "جديدة"});
        STATUS.put("assigned", new String[]{"Assigned", "مسندة"});
        STATUS.put("confirmed", new String[]{"Confirmed", "مؤكدة"});
        STATUS.put("dispatched", new String[]{"Dispatched", "خرجت للتوصيل"});
        STATUS.put("delivered", new String[]{"Delivered", "تم التوصيل"});
        STATUS.put("onhold", new String[]{"On hold", "معلقة"});
        STATUS.put("cancelled", new String[]{"Cancelled", "ملغاة"});
        STATUS.put("rejected_by_customer_after_dispatch", new String[]{"Rejected by customer", "رفضها العميل"});
        STATUS.put("pending_customer_action", new String[]{"Pending customer action", "بانتظار العميل"});
        STATUS.put("complete", new String[]{"Complete", "مكتملة"});
    }

    private static final List<String> ACTIVE = List.of("assigned", "confirmed", "dispatched", "onhold", "pending_customer_action");

    private final Random random = new Random();
    private final Map<Integer, Agent> agents = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();      // "2fa:uid", "reset:uid", "reg:uuid", "ship:id:status", "cancel:id"
    private final Map<String, String> lastCode = new HashMap<>(); // recipient (mobile, e-mail, national id, key) -> code
    private final List<Map<String, Object>> outbox = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> shipments = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> history = new HashMap<>();
    private final List<Map<String, Object>> organizations = new ArrayList<>(), zones = new ArrayList<>(),
            banks = new ArrayList<>(), domains = new ArrayList<>(), terms = new ArrayList<>(), reasons = new ArrayList<>(),
            challenges = new ArrayList<>(), notifications = new ArrayList<>(), cashOuts = new ArrayList<>(),
            receipts = new ArrayList<>();
    private final Map<String, String> constants = new LinkedHashMap<>();
    private final Map<Integer, DueOrder> dueOrders = new HashMap<>();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final Map<String, SupportChat> supportChats = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private Map<String, Object> checklist;
    private String minAppVersion = "3.17";
    private int nextAgent = 1, nextShipment = 2000, nextItem = 1, nextHistory = 1, nextChat = 1, nextOrder = 7001,
            nextNotification = 1;
    volatile BiConsumer<String, String> publisher = (destination, body) -> {};

    public Store() {
        seed();
    }

    // ------------------------------------------------------------------------------------------
    // Hooks for tests and the start command (also under /__admin)
    // ------------------------------------------------------------------------------------------

    /** The last code or token sent to a mobile, e-mail, national id (2FA, reset) or key. */
    public synchronized String lastOtpSentTo(String recipient) {
        return lastCode.get(recipient);
    }

    public synchronized String last2faCode(String nationalId) {
        Agent a = findAgent(nationalId);
        Code c = a == null ? null : codes.get("2fa:" + a.id);
        return c == null ? null : c.value;
    }

    public synchronized String lastResetToken(String nationalId) {
        Agent a = findAgent(nationalId);
        Code c = a == null ? null : codes.get("reset:" + a.id);
        return c == null ? null : c.value;
    }

    /** The agent's last reported location ("lat,lng", as user/updateAgentLocation stored it), or null. */
    public synchronized String agentLocation(int userId) {
        Agent a = agents.get(userId);
        return a == null || a.lat.isEmpty() ? null : a.lat + "," + a.lng;
    }

    public synchronized List<Map<String, Object>> outbox() {
        return new ArrayList<>(outbox);
    }

    public synchronized String minAppVersion() {
        return minAppVersion;
    }

    public synchronized void setMinAppVersion(String v) {
        minAppVersion = v;
    }

    /** The value payment/getConstantsByCode answers for code. */
    public synchronized void setConstant(String code, String value) {
        constants.put(code, value);
    }

    /** The customer answers in a WhatsApp chat (sender 2); pushed on /topic/{chatId}. */
    public synchronized Map<String, Object> addCustomerChatReply(String chatId, String text) {
        Chat c = chat(chatId);
        return addChatMessage(c, 2, text);
    }

    public synchronized void endChat(String chatId) {
        Chat c = chat(chatId);
        c.status = "ended";
        c.updatedAt = Json.iso(System.currentTimeMillis());
    }

    /** Support staff answers (userName "Support"); pushed on /topic/support/{id}. */
    public synchronized Map<String, Object> addSupportReply(String supportChatId, String text) {
        SupportChat c = supportChat(supportChatId);
        return addSupportMessage(c, "Support", text, "");
    }

    public synchronized void endSupportChat(String supportChatId) {
        SupportChat c = supportChat(supportChatId);
        c.status = "ended";
        addSupportMessage(c, "Support", "The chat has ended", "");
    }

    /** The agent paid the dues link sent by payment/sendAgentPODSMS. */
    public synchronized void payDuesByLink(int agentId) {
        DueOrder o = dueOrders.get(agentId);
        if (o == null || !"inprogress".equals(o.status)) throw new Fail(E_STATE, "No payment link is open for agent " + agentId);
        o.paidByLink = true;
    }

    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes.clone());
    }

    public synchronized byte[] file(String name) {
        byte[] b = files.get(name);
        return b == null ? null : b.clone();
    }

    public synchronized Map<String, Object> shipment(int id) {
        Map<String, Object> s = shipments.get(id);
        return s == null ? null : shipmentJson(s, null);
    }

    /** Adds a new shipment to the public pool and returns its id. */
    public synchronized int addPublicShipment(int organizationId, String payment, double collectAmount, double lat, double lng) {
        if (org(organizationId) == null) throw new Fail(E_INPUT, "Unknown organization " + organizationId);
        Map<String, Object> s = ship(nextShipment++, "new", organizationId, payment, collectAmount, 15, lat - HOME_LAT, lng - HOME_LNG);
        s.put("receiver_lat", String.valueOf(lat));
        s.put("receiver_long", String.valueOf(lng));
        return i(s, "_id");
    }

    /** Agent 1's confirmed device shipment that needs its items scanned and the dispatch checklist; returns its id. */
    public synchronized int addDispatchChecklistShipment() {
        Map<String, Object> s = walk(ship(nextShipment++, "new", 1, "cash", 175.0, 30, 0.012, -0.008), agents.get(1), "confirmed", 0);
        s.put("require_checklist_before_dispatch", 1);
        items(s).forEach(it -> it.put("item_serial", "SN-" + it.get("item_code")));
        return i(s, "_id");
    }

    /** Agent 1's delivered return shipment (is_return = 1), paid in cash, the amount not collected yet; returns its id. */
    public synchronized int addDeliveredReturn(double collectAmount) {
        Map<String, Object> s = walk(ship(nextShipment++, "new", 2, "cash", collectAmount, 15, -0.012, 0.009), agents.get(1), "delivered", 0);
        s.put("is_return", 1);
        return i(s, "_id");
    }

    /** Adds a new batch of count shipments to the public pool and returns its reference number. */
    public synchronized String addPublicBatch(int organizationId, int count) {
        if (org(organizationId) == null) throw new Fail(E_INPUT, "Unknown organization " + organizationId);
        String ref = "B-" + nextShipment;
        for (int k = 0; k < count; k++)
            ship(nextShipment++, "new", organizationId, "cash", 40.0, 10, 0.045 + k * 0.003, 0.025).put("batch_ref_number", ref);
        return ref;
    }

    public synchronized void addNotification(int userId, String title, String message) {
        notify(userId, title, message);
    }

    public synchronized List<Map<String, Object>> receipts() {
        return new ArrayList<>(receipts);
    }

    public synchronized void saveReceipt(String xml) {
        receipts.add(Json.obj("received_at", Json.now(), "xml", xml));
    }

    // ------------------------------------------------------------------------------------------
    // Main API (/v1/...): the response array of the envelope, or Fail
    // ------------------------------------------------------------------------------------------

    synchronized Agent agentForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : agents.get(id);
    }

    synchronized List<Object> api(String path, Agent me, String token, Map<String, String> f, Map<String, Object> body) {
        if (me != null) {
            for (String k : List.of("user_id", "agent_id", "changed_by_user_id")) {
                String v = f.get(k);
                if (v != null && !v.isBlank() && !v.equals(String.valueOf(me.id)))
                    throw new Fail(E_FORBIDDEN, "This request belongs to another user");
            }
        }
        switch (path) {
            case "user/appLogin": return appLogin(f);
            case "user/validateApp2FA": return validate2fa(f);
            case "user/appSendResetPasswordURL": return sendResetPassword(f);
            case "user/submitResetPassword": return submitResetPassword(f);
            case "user/logout": tokens.remove(token); return List.of();
            case "notification/addDeviceToken": me.deviceToken = req(f, "device_token"); return List.of();
            case "user/getUserInfo": return List.of(profile(me, token));
            case "user/getUserBankInfo": return List.of(bankInfo(me));
            case "user/updateAgentBasicInfo": return updateBasicInfo(me, f);
            case "user/updateAgentLocation":
                me.lat = req(f, "agent_lat");
                me.lng = req(f, "agent_long");
                return List.of();
            case "prm/getTerms": return List.of(Json.obj("termsAndConditionDTO", terms));
            case "prm/SendOtpByPhone": return sendRegistrationOtp(req(f, "app_phone_number"), true);
            case "prm/SendOtpByEmail": return sendRegistrationOtp(req(f, "email").toLowerCase(Locale.ROOT), false);
            case "prm/CheckOTP": return checkRegistrationOtp(f);
            case "prm/createAgent": return createAgent(f);
            case "prm/getStcDomains": return new ArrayList<>(domains);
            case "user/getAllBanks": return new ArrayList<>(banks);
            case "zone/getAllZones": return new ArrayList<>(zones);
            case "organization/getAllOrganizations": return new ArrayList<>(organizations);
            case "payment/getConstantsByCode": {
                String v = constants.get(req(f, "code"));
                if (v == null) throw new Fail(E_NOT_FOUND, "Unknown constant " + f.get("code"));
                return List.of(Json.obj("value", v));
            }
            case "user/getPublicPool": return publicPool(me, body);
            case "user/getPrivatePool": return privatePool(me, body);
            case "user/getTotalPrivatePool": return List.of(Json.obj("size", mine(me).filter(s -> ACTIVE.contains(status(s))).count()));
            case "batch/getPublicBatch": return batchRows(me, false);
            case "batch/getPrivateBatch": return batchRows(me, true);
            case "batch/getBatchDetails": return List.of(batchDetails(me, req(f, "batch_ref_number")));
            case "batch/assignBatch": return assignBatch(me, req(f, "batch_ref_number"));
            case "batch/unAssignBatch": return unassignBatch(me, req(f, "batch_ref_number"), f.getOrDefault("reason", ""));
            case "batch/isDispatched": return isBatchDispatched(req(f, "batch_ref_number"));
            case "shipment/assign": return assign(me, f);
            case "shipment/getShipmentByIDForApp": return shipmentById(me, f);
            case "shipment/confirm": return confirm(me, f);
            case "shipment/requestOTP": return requestOtp(me, f);
            case "shipment/validateOTP": return validateOtp(me, f);
            case "shipment/dispatch": return dispatch(me, f);
            case "shipment/deliver": return deliver(me, f);
            case "shipment/hold": return hold(me, f);
            case "shipment/rejectAfterDispatch": return rejectAfterDispatch(me, f);
            case "shipment/getCancellationReasons": return cancellationReasons(f);
            case "shipment/sendOtpToCancelShipment":
            case "shipment/resendOtpToCancelShipment": return sendCancelOtp(me, f);
            case "shipment/cancelShipmentByAgent": return cancelByAgent(me, f);
            case "shipment/resendLocationSms": {
                Map<String, Object> s = myShipment(me, f);
                send(s(s, "receiver_mobile"), "Share your location for shipment " + s(s, "shipment_id") + ": https://example.invalid/l/" + s(s, "shipment_id"));
                return List.of();
            }
            case "shipment/scanItems": return scanItems(me, f);
            case "shipment/insertSerials": return insertSerials(me, f);
            case "shipment/getChecklist": shipment(f); return List.of(checklist);
            case "shipment/submitChecklist": return submitChecklist(me, f);
            case "shipment/getAgentHistory": return new ArrayList<>(history.getOrDefault(shipment(f).get("_id"), List.of()));
            case "user/getAgentCustody": return List.of(custody(me, f));
            case "shipment/depositPOD": return depositPod(me, f);
            case "shipment/depositByPOS": return depositByPos(me, f);
            case "shipment/depositBySoftPOS": return depositBySoftPos(me, f);
            case "payment/resendPODSMS": {
                Map<String, Object> s = myShipment(me, f);
                if (i(s, "pod") != 1) throw new Fail(E_STATE, "This shipment is not paid by payment link");
                send(s(s, "receiver_mobile"), "Pay " + s(s, "collect_amount") + " for shipment " + s(s, "shipment_id") + ": https://example.invalid/p/" + s(s, "shipment_id"));
                return List.of();
            }
            case "shipment/getAgentDeliveredShipment": return dues(me);
            case "payment/sendAgentPODSMS": return sendAgentPodSms(me);
            case "payment/updateDuePaymentStatus": return updateDuePaymentStatus(me, f);
            case "shipment/depositAgentDueBySoftPOS": return depositDueBySoftPos(me, f);
            case "wallet/getCurrentCarryLimit": return List.of(Json.obj("total", me.carryLimit, "wallet_carry_balance", round(me.carry)));
            case "wallet/getDefaultCarryLimit": return List.of(Json.obj("wallet_default_carry_balance", me.carryLimit));
            case "wallet/getLimitHistory":
                return List.of(page(mine(me).filter(s -> "cash".equals(s.get("_paid_by"))).collect(Collectors.toList()), f, false));
            case "eWallet/getBalance":
                return List.of(Json.obj("message", "", "wallet_commission_balance", money(me.commission), "wallet_engine_balance", money(me.commission)));
            case "eWallet/paymentReport": return paymentReport(me, f);
            case "eWallet/cashOut": return cashOut(me, f);
            case "user/getShipments": return shipmentHistory(me, f);
            case "shipment/getOnHandShipmentsByAgent": return rows(unsettledCash(me));
            case "shipment/getCompleteShipmentByUserID": // the profile screens read item 0's "complete" (a count)
                return List.of(Json.obj("complete", mine(me).filter(s -> List.of("delivered", "complete").contains(status(s))).count()));
            case "shipmentAlert/getAllDelayedShipmentByAgentID": return delayed(me);
            case "notification/getAllNotifications": return List.of(notificationsPage(me, f));
            default: throw new Fail(E_NOT_FOUND, "Unknown endpoint " + path);
        }
    }

    // ---- login, 2FA, password, registration ----

    private List<Object> appLogin(Map<String, String> f) {
        String identifier = req(f, "identifier");
        String password = f.getOrDefault("password", "");
        Agent a = findAgent(identifier);
        if (a == null || a.password == null || !a.password.equals(password))
            throw new Fail(E_CREDENTIALS, a != null && a.password == null
                    ? "Set your password first with the link we sent you" : "Wrong national ID or password");
        if ("0".equals(f.get("use_otp"))) return List.of(profile(a, issueToken(a)));
        String code = sixDigits();
        codes.put("2fa:" + a.id, new Code(code, a.mobile, 5 * 60_000));
        remember(code, a.mobile, a.nationalId, "2fa:" + a.id);
        send(a.mobile, "Your sign-in code is " + code);
        return List.of(Json.obj("user_id", a.id, "mobile", a.mobile, "national_id", a.nationalId));
    }

    private List<Object> validate2fa(Map<String, String> f) {
        Agent a = agents.get(intField(f, "user_id"));
        Code c = a == null ? null : codes.get("2fa:" + a.id);
        if (c == null) throw new Fail(E_EXPIRED, "No sign-in code is pending. Sign in again.");
        if (System.currentTimeMillis() > c.expires) {
            codes.remove("2fa:" + a.id);
            throw new Fail(E_EXPIRED, "The code has expired. Request a new one.");
        }
        if (!c.value.equals(f.getOrDefault("otp", "").trim())) {
            if (++c.tries >= 3) {
                codes.remove("2fa:" + a.id);
                throw new Fail(E_ATTEMPTS, "Too many wrong codes.");
            }
            throw new Fail(E_WRONG_CODE, "Wrong code, " + (3 - c.tries) + " attempts left");
        }
        codes.remove("2fa:" + a.id);
        return List.of(profile(a, issueToken(a)));
    }

    private String issueToken(Agent a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a.id);
        return token;
    }

    private List<Object> sendResetPassword(Map<String, String> f) {
        Agent a = findAgent(req(f, "national_id"));
        if (a == null) throw new Fail(E_NOT_FOUND, "No account is registered with this national ID");
        issueResetToken(a);
        return List.of();
    }

    private void issueResetToken(Agent a) {
        String token = Long.toHexString(random.nextLong() & 0xffffffffL | 0x100000000L).substring(1);
        codes.put("reset:" + a.id, new Code(token, a.email, 24 * 3600_000L));
        remember(token, a.nationalId, a.mobile, a.email, "reset:" + a.id);
        send(a.email, "Set your password: https://example.invalid/reset?identifier=" + a.nationalId + "&token=" + token);
    }

    private List<Object> submitResetPassword(Map<String, String> f) {
        Agent a = findAgent(req(f, "identifier"));
        Code c = a == null ? null : codes.get("reset:" + a.id);
        if (c == null || System.currentTimeMillis() > c.expires || !c.value.equals(f.getOrDefault("token", "").trim()))
            throw new Fail(E_WRONG_CODE, "The reset link is invalid or has expired");
        String pw = f.getOrDefault("new_password", "");
        if (pw.length() < 8) throw new Fail(E_INPUT, "The password must have at least 8 characters");
        a.password = pw;
        codes.remove("reset:" + a.id);
        tokens.values().removeIf(id -> id == a.id);
        return List.of(profile(a, null));
    }

    private List<Object> sendRegistrationOtp(String target, boolean phone) {
        for (Agent a : agents.values())
            if (target.equals(phone ? a.mobile : a.email))
                throw new Fail(E_EXISTS, phone ? "This mobile number is already registered" : "This e-mail is already registered");
        if (!phone && !target.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(E_INPUT, "Invalid e-mail address");
        // Four digits: the registration screen's code dialog has four boxes.
        String uuid = UUID.randomUUID().toString(), code = sixDigits().substring(2);
        codes.put("reg:" + uuid, new Code(code, target, 10 * 60_000));
        remember(code, target, uuid);
        send(target, "Your verification code is " + code);
        return List.of(Json.obj("requestUuid", uuid));
    }

    private List<Object> checkRegistrationOtp(Map<String, String> f) {
        Code c = codes.get("reg:" + req(f, "uuidRequest"));
        if (c == null || System.currentTimeMillis() > c.expires) throw new Fail(E_EXPIRED, "The code has expired. Request a new one.");
        if (!c.value.equals(f.getOrDefault("otp", "").trim())) throw new Fail(E_WRONG_CODE, "Wrong verification code");
        c.verified = true;
        return List.of();
    }

    private List<Object> createAgent(Map<String, String> f) {
        // The screen sends the mobile as typed (0 5x..) but asked the code for it without the 0.
        String nid = req(f, "national_id"), mobile = req(f, "mobile").replaceFirst("^0", ""), email = req(f, "email").toLowerCase(Locale.ROOT);
        if (!nid.matches("\\d{10}")) throw new Fail(E_INPUT, "The national ID must have 10 digits");
        if (findAgent(nid) != null) throw new Fail(E_EXISTS, "An account with this national ID already exists");
        Code sms = codes.get("reg:" + f.get("smsOtpUUID")), mail = codes.get("reg:" + f.get("emailOtpUUID"));
        if (sms == null || !sms.verified || !sms.to.equals(mobile)) throw new Fail(E_WRONG_CODE, "Verify your mobile number first");
        if (domains.stream().anyMatch(d -> email.endsWith("@" + d.get("domain")))) // the app asks an e-mail code only for these
            if (mail == null || !mail.verified || !mail.to.equals(email)) throw new Fail(E_WRONG_CODE, "Verify your e-mail first");
        String[] name = req(f, "name").trim().split("\\s+", 2);
        Agent a = agent(nid, null, name[0], name.length > 1 ? name[1] : "", mobile, email);
        a.basicInfoRequired = 1;
        a.countryId = f.getOrDefault("country_id", "1");
        a.city = f.getOrDefault("city", "");
        codes.remove("reg:" + f.get("smsOtpUUID"));
        codes.remove("reg:" + f.get("emailOtpUUID"));
        issueResetToken(a);
        return List.of(Json.obj("user_id", a.id, "national_id", a.nationalId));
    }

    private List<Object> updateBasicInfo(Agent me, Map<String, String> f) {
        int gender = intField(f, "gender");
        String dob = req(f, "dob"), iban = req(f, "iban").replace(" ", "").toUpperCase(Locale.ROOT), bankId = req(f, "bank_id");
        if (gender < 0 || gender > 2) throw new Fail(E_INPUT, "Invalid gender");
        if (!iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}")) throw new Fail(E_INPUT, "Invalid IBAN");
        if (banks.stream().noneMatch(b -> bankId.equals(b.get("bank_id")))) throw new Fail(E_INPUT, "Unknown bank");
        me.gender = gender;
        me.dob = dob;
        me.iban = iban;
        me.bankId = bankId;
        me.basicInfoRequired = 0;
        return List.of();
    }

    private Map<String, Object> bankInfo(Agent a) {
        Map<String, Object> bank = banks.stream().filter(b -> a.bankId.equals(b.get("bank_id"))).findFirst().orElse(Map.of());
        return Json.obj("iban_number", a.iban, "bank_name_en", s(bank, "bank_name_en"), "bank_name_ar", s(bank, "bank_name_ar"));
    }

    private Map<String, Object> profile(Agent a, String token) {
        return Json.obj("user_id", a.id, "first_name", a.firstName, "last_name", a.lastName, "date_of_birth", a.dob,
                "gender", a.gender, "email", a.email, "mobile", a.mobile, "role_code", "agent", "is_active", 1, "is_deleted", 0,
                "is_require_insert_basic_info", a.basicInfoRequired, "created_at", a.createdAt,
                "shipments_onhand_counts", mine(a).filter(s -> ACTIVE.contains(status(s))).count(),
                "iban_number", a.iban, "bank_id", a.bankId, "national_id", a.nationalId, "wallet_id", a.walletId,
                "wallet_carry_balance", round(a.carry), "wallet_commission_balance", round(a.commission),
                "token", token == null ? "" : token, "created_at_en", a.createdAt.substring(0, 10),
                "created_at_ar", a.createdAt.substring(0, 10), "is_eligible_for_commission", 1, "notification_new_order", 1,
                "notification_nearby_order", 1, "prefered_language_id", 1, "terminal_id", a.terminalId,
                "zones", a.zones, "member_of_groups", a.groups);
    }

    // ---- pools and batches ----

    private List<Object> publicPool(Agent me, Map<String, Object> filter) {
        List<String> orgs = strings(filter.get("organization_id")), codesWanted = strings(filter.get("challenges"));
        return rows(shipments.values().stream()
                .filter(s -> "new".equals(status(s)) && i(s, "assigned_to_user_id") == 0 && !s.containsKey("batch_ref_number"))
                .filter(s -> orgs.isEmpty() || orgs.contains(s(s, "organization_id")))
                .filter(s -> codesWanted.isEmpty() || strings(s.get("_challenges")).stream().anyMatch(codesWanted::contains))
                .map(s -> withDistance(s, me, null, null)).collect(Collectors.toList()));
    }

    private List<Object> privatePool(Agent me, Map<String, Object> filter) {
        List<String> orgs = strings(filter.get("organization_id")), codesWanted = strings(filter.get("challenges"));
        boolean activeOnly = "1".equals(Json.text(filter.get("show_active_only")));
        return rows(mine(me).filter(s -> ACTIVE.contains(status(s)))
                .filter(s -> !activeOnly || !List.of("onhold", "pending_customer_action").contains(status(s)))
                .filter(s -> orgs.isEmpty() || orgs.contains(s(s, "organization_id")))
                .filter(s -> codesWanted.isEmpty() || strings(s.get("_challenges")).stream().anyMatch(codesWanted::contains))
                .map(s -> withDistance(s, me, null, null)).collect(Collectors.toList()));
    }

    private Map<String, List<Map<String, Object>>> batches() {
        Map<String, List<Map<String, Object>>> m = new LinkedHashMap<>();
        for (Map<String, Object> s : shipments.values())
            if (s.containsKey("batch_ref_number")) m.computeIfAbsent(s(s, "batch_ref_number"), k -> new ArrayList<>()).add(s);
        return m;
    }

    private List<Map<String, Object>> batch(String ref) {
        List<Map<String, Object>> b = batches().get(ref);
        if (b == null) throw new Fail(E_NOT_FOUND, "Batch " + ref + " not found");
        return b;
    }

    private static final List<String> ORDER = List.of("new", "assigned", "confirmed", "dispatched", "delivered", "complete");

    private String batchStatus(List<Map<String, Object>> b) {
        return b.stream().map(Store::status).filter(ORDER::contains).min(Comparator.comparingInt(ORDER::indexOf)).orElse("cancelled");
    }

    private List<Object> batchRows(Agent me, boolean mineOnly) {
        List<Object> out = new ArrayList<>();
        batches().forEach((ref, b) -> {
            boolean open = b.stream().allMatch(s -> "new".equals(status(s)) && i(s, "assigned_to_user_id") == 0);
            boolean ours = b.stream().allMatch(s -> i(s, "assigned_to_user_id") == me.id)
                    && b.stream().anyMatch(s -> ACTIVE.contains(status(s)));
            if (mineOnly ? ours : open) out.add(batchRow(ref, b));
        });
        return out;
    }

    private Map<String, Object> batchRow(String ref, List<Map<String, Object>> b) {
        Map<String, Object> first = b.get(0);
        double total = b.stream().mapToDouble(s -> d(s, "collect_amount")).sum();
        int commission = b.stream().mapToInt(s -> i(s, "expected_commission")).sum();
        Map<String, Object> row = shipmentJson(first, null);
        row.putAll(Json.obj("shipment_id", ref, "batch_ref_number", ref, "status_code", batchStatus(b),
                "status_name_en", STATUS.get(batchStatus(b))[0], "status_name_ar", STATUS.get(batchStatus(b))[1],
                "lat", s(first, "sender_lat"), "lon", s(first, "sender_long"), "total_amount", money(total),
                "total_orders", String.valueOf(b.size()), "bill_amount", round(total), "collect_amount", round(total),
                "expected_commission", commission, "color_code", "#3F51B5", "external_otp", s(first, "external_otp"),
                "items", List.of()));
        return row;
    }

    private Map<String, Object> batchDetails(Agent me, String ref) {
        List<Map<String, Object>> b = batch(ref);
        Map<String, Object> first = b.get(0);
        Agent holder = agents.get(i(first, "assigned_to_user_id"));
        String st = batchStatus(b);
        Map<String, Object> info = Json.obj("batch_ref_number", ref, "created_at", s(first, "created_at"),
                "distance", String.format(Locale.ROOT, "%.1f", distanceKm(me, first, null, null)),
                "external_otp", s(first, "external_otp"), "full_name", holder == null ? "" : holder.firstName + " " + holder.lastName,
                "mobile", holder == null ? "" : holder.mobile, "receiver_lat", s(first, "receiver_lat"),
                "receiver_long", s(first, "receiver_long"), "sender_full_name", s(first, "sender_full_name"),
                "sender_lat", s(first, "sender_lat"), "sender_long", s(first, "sender_long"), "status_code", st,
                "status_name_ar", STATUS.get(st)[1], "status_name_en", STATUS.get(st)[0],
                "total_amount", money(b.stream().mapToDouble(s -> d(s, "collect_amount")).sum()),
                "total_orders", String.valueOf(b.size()), "user_id", holder == null ? null : holder.id); // no holder: no user_id
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> s : b)
            list.add(Json.obj("shipment_id", i(s, "_id"), "bill_amount", d(s, "bill_amount"), "bill_reference_no", s(s, "bill_reference_no"),
                    "receiver_full_name", s(s, "receiver_full_name"), "receiver_mobile", s(s, "receiver_mobile"),
                    "receiver_address", s(s, "receiver_address"), "receiver_lat", s(s, "receiver_lat"),
                    "receiver_long", s(s, "receiver_long"), "notes", s(s, "notes")));
        List<Object> hist = new ArrayList<>();
        for (Map<String, Object> s : b) hist.addAll(history.getOrDefault(i(s, "_id"), List.of()));
        return Json.obj("history", hist, "info", info, "shipments", list);
    }

    private List<Object> assignBatch(Agent me, String ref) {
        List<Map<String, Object>> b = batch(ref);
        if (!b.stream().allMatch(s -> "new".equals(status(s)) && i(s, "assigned_to_user_id") == 0))
            throw new Fail(E_TAKEN, "Batch " + ref + " is already assigned");
        for (Map<String, Object> s : b) take(s, me, "Batch " + ref + " assigned");
        return List.of(batchRow(ref, b));
    }

    private List<Object> unassignBatch(Agent me, String ref, String reason) {
        List<Map<String, Object>> b = batch(ref);
        if (!b.stream().allMatch(s -> i(s, "assigned_to_user_id") == me.id && "assigned".equals(status(s))))
            throw new Fail(E_STATE, "Only a batch of yours that is still assigned can be returned");
        for (Map<String, Object> s : b) {
            setStatus(s, "new", me, reason);
            s.put("assigned_to_user_id", 0);
        }
        return List.of(batchRow(ref, b));
    }

    private List<Object> isBatchDispatched(String ref) {
        List<Map<String, Object>> b = batch(ref);
        if (!b.stream().allMatch(s -> List.of("dispatched", "delivered", "complete").contains(status(s))))
            throw new Fail(E_STATE, "Batch " + ref + " is not dispatched yet");
        return List.of();
    }

    // ---- shipment actions ----

    private List<Object> assign(Agent me, Map<String, String> f) {
        Map<String, Object> s = shipment(f);
        if (s.containsKey("batch_ref_number")) throw new Fail(E_STATE, "This shipment belongs to batch " + s(s, "batch_ref_number") + "; take the batch");
        if (i(s, "assigned_to_user_id") == me.id) throw new Fail(E_TAKEN, "The shipment is already in your pool");
        if (!"new".equals(status(s)) || i(s, "assigned_to_user_id") != 0) throw new Fail(E_TAKEN, "The shipment is already assigned to another agent");
        if (f.get("agent_lat") != null && !f.get("agent_lat").isBlank()) {
            me.lat = f.get("agent_lat");
            me.lng = f.getOrDefault("agent_long", me.lng);
        }
        take(s, me, f.getOrDefault("comment", ""));
        return List.of(shipmentJson(s, me));
    }

    private void take(Map<String, Object> s, Agent me, String comment) {
        s.put("assigned_to_user_id", me.id);
        s.put("_agent", me.id);
        setStatus(s, "assigned", me, comment);
    }

    private List<Object> shipmentById(Agent me, Map<String, String> f) {
        return List.of(withDistance(shipment(f), me, f.get("agent_lat"), f.get("agent_long")));
    }

    private List<Object> confirm(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        if ("confirmed".equals(status(s))) return List.of();
        if (!List.of("assigned", "onhold").contains(status(s)))
            throw new Fail(E_STATE, "Only an assigned or held shipment can be confirmed (now " + status(s) + ")");
        s.put("_call_duration", f.getOrDefault("phone_call_duration", ""));
        setStatus(s, "confirmed", me, f.getOrDefault("comment", ""));
        return List.of();
    }

    private List<Object> requestOtp(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        String forStatus = req(f, "for_status");
        if (!List.of("dispatched", "delivered").contains(forStatus)) throw new Fail(E_INPUT, "for_status must be dispatched or delivered");
        if (!ACTIVE.contains(status(s))) throw new Fail(E_STATE, "The shipment is " + status(s));
        String code = sixDigits(), key = "ship:" + s(s, "shipment_id") + ":" + forStatus;
        codes.put(key, new Code(code, s(s, "receiver_mobile"), 15 * 60_000));
        remember(code, s(s, "receiver_mobile"), key);
        s.put("is_otp_sent_automatically", intField(f, "is_otp_sent_automatically"));
        send(s(s, "receiver_mobile"), "Code for shipment " + s(s, "shipment_id") + ": " + code);
        return List.of();
    }

    private List<Object> validateOtp(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        String newStatus = req(f, "new_status"), key = "ship:" + s(s, "shipment_id") + ":" + newStatus;
        Code c = codes.get(key);
        // The app sends an empty code (its OTP boxes hidden) when the shipment needs none for this step.
        if (i(s, newStatus.equals("dispatched") ? "require_otp_before_dispatch" : "require_otp_upon_delivery") == 1) {
            if (c == null || System.currentTimeMillis() > c.expires) throw new Fail(E_EXPIRED, "No valid code; request a new one");
            if (!c.value.equals(f.getOrDefault("otp", "").trim())) throw new Fail(E_WRONG_CODE, "Invalid OTP");
        }
        codes.remove(key);
        String now = Json.now();
        if (newStatus.equals("dispatched")) {
            s.put("dispatch_otp_verified", 1);
            s.put("dispatch_otp_verified_at", now);
            if ("confirmed".equals(status(s)) && missingForDispatch(s) == null) doDispatch(s, me, "OTP verified");
        } else {
            s.put("delivery_otp_verified", 1);
            s.put("delivery_otp_verified_at", now);
            if (canDeliverFrom(s) && missingForDelivery(s) == null) doDeliver(s, me, "OTP verified");
        }
        return List.of(shipmentJson(s, me));
    }

    private List<Object> dispatch(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        if ("dispatched".equals(status(s))) return List.of(shipmentJson(s, me));
        if (!"confirmed".equals(status(s))) throw new Fail(E_STATE, "Only a confirmed shipment can be dispatched (now " + status(s) + ")");
        String missing = missingForDispatch(s);
        if (missing != null) throw new Fail(E_STEP, missing);
        doDispatch(s, me, f.getOrDefault("comment", ""));
        return List.of(shipmentJson(s, me));
    }

    private void doDispatch(Map<String, Object> s, Agent me, String comment) {
        s.put("dispatched_at", Json.now());
        setStatus(s, "dispatched", me, comment);
    }

    private String missingForDispatch(Map<String, Object> s) {
        if (i(s, "require_scan_before_dispatch") == 1 && items(s).stream()
                .anyMatch(it -> i(it, "requires_scan_before_dispatch") == 1 && i(it, "scanned_for_dispatch") != 1))
            return "Scan every item before dispatch";
        if (i(s, "require_checklist_before_dispatch") == 1 && i(s, "checklist_is_submitted_for_dispatch") != 1)
            return "Submit the dispatch checklist first";
        if (i(s, "require_otp_before_dispatch") == 1 && i(s, "dispatch_otp_verified") != 1)
            return "Verify the customer's code before dispatch";
        return null;
    }

    private boolean canDeliverFrom(Map<String, Object> s) {
        return "dispatched".equals(status(s)) || ("confirmed".equals(status(s)) && i(s, "require_dispatch") == 0);
    }

    private String missingForDelivery(Map<String, Object> s) {
        if (i(s, "require_scan_upon_delivery") == 1 && items(s).stream()
                .anyMatch(it -> i(it, "requires_scan_upon_delivery") == 1 && i(it, "scanned_for_delivery") != 1))
            return "Scan every item before delivery";
        if (i(s, "require_checklist_upon_delivery") == 1 && i(s, "checklist_is_submitted_for_delivery") != 1)
            return "Submit the delivery checklist first";
        if (i(s, "require_otp_upon_delivery") == 1 && i(s, "delivery_otp_verified") != 1)
            return "Verify the customer's code before delivery";
        return null;
    }

    private List<Object> deliver(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        if ("delivered".equals(status(s))) return List.of(shipmentJson(s, me));
        if (!canDeliverFrom(s)) throw new Fail(E_STATE, "The shipment cannot be delivered now (" + status(s) + ")");
        String missing = missingForDelivery(s);
        if (missing != null) throw new Fail(E_STEP, missing);
        doDeliver(s, me, f.getOrDefault("comment", ""));
        return List.of(shipmentJson(s, me));
    }

    private void doDeliver(Map<String, Object> s, Agent me, String comment) {
        s.put("delivered_at", Json.now());
        setStatus(s, "delivered", me, comment);
        me.commission += i(s, "expected_commission");
        s.put("commission", (double) i(s, "expected_commission"));
    }

    private List<Object> hold(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        if (!List.of("assigned", "confirmed").contains(status(s))) throw new Fail(E_STATE, "Only an assigned or confirmed shipment can be held");
        setStatus(s, "onhold", me, reasonText(f));
        return List.of();
    }

    private List<Object> rejectAfterDispatch(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        if (!"dispatched".equals(status(s))) throw new Fail(E_STATE, "Only a dispatched shipment can be returned as rejected");
        setStatus(s, "rejected_by_customer_after_dispatch", me, reasonText(f));
        s.put("is_ready_to_return_to_sender", 1);
        return List.of();
    }

    private String reasonText(Map<String, String> f) {
        String id = f.get("cancellation_reason_id");
        if (id != null && !id.isBlank() && reasons.stream().noneMatch(r -> id.equals(s(r, "id"))))
            throw new Fail(E_INPUT, "Unknown reason " + id);
        return f.getOrDefault("comment", "");
    }

    private List<Object> cancellationReasons(Map<String, String> f) {
        String forStatus = f.getOrDefault("for_status", "");
        return reasons.stream().filter(r -> forStatus.isBlank() || strings(r.get("for_status")).contains(forStatus))
                .map(r -> (Object) r).collect(Collectors.toList());
    }

    private List<Object> sendCancelOtp(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        if (!ACTIVE.contains(status(s))) throw new Fail(E_STATE, "The shipment is " + status(s));
        String code = sixDigits(), key = "cancel:" + s(s, "shipment_id");
        codes.put(key, new Code(code, s(s, "receiver_mobile"), 15 * 60_000));
        remember(code, s(s, "receiver_mobile"), key);
        send(s(s, "receiver_mobile"), "To cancel shipment " + s(s, "shipment_id") + " give the agent the code " + code);
        return List.of();
    }

    private List<Object> cancelByAgent(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        Code c = codes.get("cancel:" + s(s, "shipment_id"));
        if (c == null || System.currentTimeMillis() > c.expires) throw new Fail(E_EXPIRED, "No valid code; request a new one");
        if (!c.value.equals(f.getOrDefault("otp", "").trim())) throw new Fail(E_WRONG_CODE, "Invalid OTP");
        codes.remove("cancel:" + s(s, "shipment_id"));
        setStatus(s, "cancelled", me, "Cancelled by the customer");
        return List.of();
    }

    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");

    private List<Object> scanItems(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        String newStatus = req(f, "new_status"), flag = newStatus.startsWith("dispatch") ? "scanned_for_dispatch"
                : newStatus.startsWith("deliver") ? "scanned_for_delivery" : null;
        if (flag == null) throw new Fail(E_INPUT, "new_status must be dispatched or delivered");
        List<String> refs = new ArrayList<>();
        Matcher m = QUOTED.matcher(f.getOrDefault("serials", ""));
        while (m.find()) refs.add(m.group(1).trim());
        if (refs.isEmpty())
            for (String t : f.getOrDefault("serials", "").split("[\\[\\],\\s]+")) if (!t.isBlank()) refs.add(t);
        if (refs.isEmpty()) throw new Fail(E_INPUT, "No items were scanned");
        for (String ref : refs) {
            Map<String, Object> it = items(s).stream().filter(x -> ref.equals(s(x, "item_code")) || ref.equals(s(x, "item_serial")))
                    .findFirst().orElseThrow(() -> new Fail(E_INPUT, "Item " + ref + " is not part of this shipment"));
            it.put(flag, 1);
            it.put("_scanned_at", Json.now());
        }
        touch(s);
        return List.of(shipmentJson(s, me));
    }

    private List<Object> insertSerials(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        List<Object> list = Json.parseArray(req(f, "serials"));
        if (list == null) throw new Fail(E_INPUT, "serials must be a JSON array");
        for (Object o : list) {
            if (!(o instanceof Map<?, ?> e)) throw new Fail(E_INPUT, "serials must hold objects");
            String id = Json.text(e.get("item_id")), code = Json.text(e.get("item_code"));
            Map<String, Object> it = items(s).stream().filter(x -> s(x, "item_id").equals(id) || s(x, "item_code").equals(code))
                    .findFirst().orElseThrow(() -> new Fail(E_INPUT, "Unknown item " + id));
            it.put("item_serial", Json.text(e.get("serial")));
            it.put("serial_set", 1);
        }
        touch(s);
        return List.of(shipmentJson(s, me));
    }

    private List<Object> submitChecklist(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        String forStatus = req(f, "for_status");
        String which = forStatus.startsWith("dispatch") ? "dispatch" : forStatus.startsWith("deliver") ? "delivery" : null;
        if (which == null) throw new Fail(E_INPUT, "for_status must be dispatched or delivered");
        s.put("checklist_is_submitted_for_" + which, 1);
        s.put("_checklist_" + which, f.getOrDefault("items", ""));
        touch(s);
        return List.of(shipmentJson(s, me));
    }

    private Map<String, Object> custody(Agent me, Map<String, String> f) {
        String org = f.getOrDefault("organization_id", ""), st = f.getOrDefault("status_code", "");
        List<Object> list = new ArrayList<>();
        mine(me).filter(s -> org.isBlank() || org.equals("0") || org.equals(s(s, "organization_id")))
                .filter(s -> st.isBlank() || st.equals(status(s))).forEach(s -> {
                    for (Map<String, Object> it : items(s))
                        if (i(it, "scanned_for_dispatch") == 1)
                            list.add(Json.obj("agent_id", String.valueOf(me.id), "item_code", s(it, "item_code"),
                                    "item_serial", s(it, "item_serial"), "lmd_code", s(s, "lmd_code"),
                                    "created_at", it.containsKey("_scanned_at") ? s(it, "_scanned_at") : s(s, "updated_at"),
                                    "status_code", status(s), "name_en", STATUS.get(status(s))[0], "name_ar", STATUS.get(status(s))[1]));
                });
        return Json.obj("count", list.size(), "list", list);
    }

    // ---- payments ----

    private Map<String, Object> payable(Agent me, Map<String, String> f) {
        Map<String, Object> s = myShipment(me, f);
        if (!List.of("dispatched", "delivered").contains(status(s)) && !canDeliverFrom(s))
            throw new Fail(E_STATE, "The shipment cannot be paid now (" + status(s) + ")");
        if (d(s, "collect_amount") <= 0) throw new Fail(E_STATE, "Nothing is to be collected for this shipment");
        if (i(s, "is_cash_collected") == 1) throw new Fail(E_STATE, "The payment is already recorded");
        return s;
    }

    private void paid(Map<String, Object> s, String method, String reference) {
        s.put("is_cash_collected", 1);
        s.put("_paid_by", method);
        s.put("paymentType", method);
        if (reference != null && !reference.isBlank()) s.put("pos_reference_id", reference);
        touch(s);
    }

    private List<Object> depositPod(Agent me, Map<String, String> f) {
        Map<String, Object> s = payable(me, f);
        if (i(s, "pod") != 1) throw new Fail(E_PAYMENT, "Payment by link is not allowed for this shipment");
        paid(s, "pod", "");
        return List.of();
    }

    private List<Object> depositByPos(Agent me, Map<String, String> f) {
        Map<String, Object> s = payable(me, f);
        String xml = f.getOrDefault("posResponse", "");
        if (xml.contains("<AdditionalData>cod</AdditionalData>")) {
            if (i(s, "cash") != 1) throw new Fail(E_PAYMENT, "Cash is not allowed for this shipment");
            paid(s, "cash", "");
            s.put("carry_amount", d(s, "collect_amount"));
            me.carry += d(s, "collect_amount");
            return List.of();
        }
        String code = tag(xml, "TerminalStatusCode");
        if (code != null && !code.equals("00")) throw new Fail(E_PAYMENT, "The card payment was not approved (" + code + ")");
        paid(s, "pos", tag(xml, "RRN"));
        return List.of();
    }

    private List<Object> depositBySoftPos(Agent me, Map<String, String> f) {
        Map<String, Object> s = payable(me, f);
        Map<String, Object> r = Json.parseObject(f.get("posResponse"));
        if (r.get("amount") != null && Math.abs(parseAmount(Json.text(r.get("amount"))) - d(s, "collect_amount")) > 0.005)
            throw new Fail(E_PAYMENT, "The paid amount does not match the amount due");
        paid(s, "softpos", Json.text(r.get("rrn")));
        return List.of();
    }

    private List<Map<String, Object>> unsettledCash(Agent me) {
        return mine(me).filter(s -> "cash".equals(s.get("_paid_by")) && !Boolean.TRUE.equals(s.get("_settled"))).collect(Collectors.toList());
    }

    private DueOrder dueOrder(Agent me) {
        if (unsettledCash(me).isEmpty()) {
            dueOrders.remove(me.id);
            return null;
        }
        return dueOrders.computeIfAbsent(me.id, k -> {
            DueOrder o = new DueOrder();
            o.num = "ORD-" + nextOrder++;
            return o;
        });
    }

    private List<Object> dues(Agent me) {
        DueOrder o = dueOrder(me);
        if (o == null) return List.of(Json.obj("order_num", "", "payment_method", "", "shipments", List.of(), "items", List.of(),
                "status_code", "new", "total_due", 0.0)); // nothing due: the agent's order with no items
        List<Object> bills = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> s : unsettledCash(me)) {
            total += d(s, "collect_amount");
            bills.add(Json.obj("bill_amount", d(s, "bill_amount"), "bill_reference_no", s(s, "bill_reference_no"),
                    "collect_amount", d(s, "collect_amount"), "organization_code", s(s, "organization_code"),
                    "organization_id", i(s, "organization_id"), "organization_name_ar", s(s, "organization_name_ar"),
                    "organization_name_en", s(s, "organization_name_en"), "shipment_id", i(s, "_id")));
        }
        return List.of(Json.obj("order_num", o.num, "payment_method", o.method, "shipments", bills, "items", bills,
                "status_code", o.status, "total_due", round(total)));
    }

    private List<Object> sendAgentPodSms(Agent me) {
        DueOrder o = dueOrder(me);
        if (o == null) throw new Fail(E_STATE, "Nothing is due");
        if (o.paidByLink) {
            String uuid = o.uuid;
            settle(me, "POD");
            return List.of(Json.obj("checkResponse", Json.obj("flag", true, "initiateCashR", true, "msg", "Payment received", "uuid", uuid)));
        }
        o.status = "inprogress";
        o.method = "POD";
        if (o.uuid.isEmpty()) o.uuid = UUID.randomUUID().toString();
        send(me.mobile, "Pay your dues for order " + o.num + ": https://example.invalid/dues/" + o.uuid);
        return List.of(Json.obj("checkResponse", Json.obj("flag", false, "initiateCashR", false,
                "msg", "A payment link was sent to " + me.mobile + ". Press Check after paying.", "uuid", o.uuid)));
    }

    private DueOrder order(Agent me, Map<String, String> f) {
        DueOrder o = dueOrder(me);
        if (o == null || !o.num.equals(req(f, "order_num"))) throw new Fail(E_NOT_FOUND, "No open order " + f.get("order_num"));
        return o;
    }

    private List<Object> updateDuePaymentStatus(Agent me, Map<String, String> f) {
        DueOrder o = order(me, f);
        o.method = req(f, "payment_method");
        o.status = "inprogress";
        return List.of();
    }

    private List<Object> depositDueBySoftPos(Agent me, Map<String, String> f) {
        DueOrder o = order(me, f);
        double due = unsettledCash(me).stream().mapToDouble(s -> d(s, "collect_amount")).sum();
        Map<String, Object> r = Json.parseObject(f.get("posResponse"));
        if (r.get("amount") != null && Math.abs(parseAmount(Json.text(r.get("amount"))) - due) > 0.005)
            throw new Fail(E_PAYMENT, "The paid amount does not match the amount due");
        o.method = "softPOS";
        settle(me, "softPOS");
        return List.of();
    }

    private void settle(Agent me, String method) {
        for (Map<String, Object> s : unsettledCash(me)) {
            me.carry = Math.max(0, me.carry - d(s, "collect_amount"));
            s.put("_settled", true);
            s.put("_settled_by", method);
            s.put("carry_amount", 0.0);
        }
        dueOrders.remove(me.id);
    }

    // ---- wallet and lists ----

    private List<Object> paymentReport(Agent me, Map<String, String> f) {
        return List.of(page(mine(me).filter(s -> List.of("delivered", "complete").contains(status(s)))
                .sorted(Comparator.comparing((Map<String, Object> s) -> s(s, "updated_at")).reversed()).collect(Collectors.toList()), f, false));
    }

    private List<Object> cashOut(Agent me, Map<String, String> f) {
        double amount = parseAmount(req(f, "amount"));
        if (!(amount > 0)) throw new Fail(E_INPUT, "Enter an amount");
        if (amount > me.commission + 1e-9) throw new Fail(E_BALANCE, "Insufficient balance");
        boolean stcPay = "1".equals(f.get("stcPay"));
        if (!stcPay && me.iban.isBlank()) throw new Fail(E_STATE, "Add your IBAN first");
        me.commission -= amount;
        cashOuts.add(Json.obj("user_id", me.id, "amount", amount, "to", stcPay ? "wallet" : me.iban, "created_at", Json.now()));
        send(me.mobile, money(amount) + " SAR is on its way to your " + (stcPay ? "wallet" : "bank account"));
        return List.of();
    }

    private List<Object> shipmentHistory(Agent me, Map<String, String> f) {
        String filter = f.getOrDefault("filter_by_status", "");
        List<Map<String, Object>> rows = shipments.values().stream().filter(s -> i(s, "_agent") == me.id)
                .filter(s -> filter.isBlank() || filter.equals(status(s)))
                .sorted(Comparator.comparing((Map<String, Object> s) -> s(s, "updated_at")).reversed())
                .collect(Collectors.toList());
        return List.of(page(rows, f, true));
    }

    private Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> f, boolean perLoad) {
        int p = Math.max(1, f.containsKey("page") ? intField(f, "page") : 1);
        List<Object> list = new ArrayList<>();
        for (int k = (p - 1) * PAGE; k < Math.min(all.size(), p * PAGE); k++)
            list.add(all.get(k).containsKey("_id") ? shipmentJson(all.get(k), null) : strip(all.get(k)));
        Map<String, Object> m = Json.obj("count", all.size(), "list", list);
        if (perLoad) m.put("number_of_shipments_per_load", PAGE);
        return m;
    }

    private List<Object> delayed(Agent me) {
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        mine(me).filter(s -> List.of("assigned", "confirmed", "dispatched", "onhold").contains(status(s))).forEach(s -> {
            long hours = (now - Json.parseStamp(s(s, "updated_at"))) / 3600_000L;
            if (hours >= 2)
                out.add(Json.obj("status_code", status(s), "sender_full_name", s(s, "sender_full_name"), "shipment_id", s(s, "shipment_id"),
                        "receiver_full_name", s(s, "receiver_full_name"), "name_ar", STATUS.get(status(s))[1], "name_en", STATUS.get(status(s))[0],
                        "hours_of_delay", (int) hours, "organization_name_ar", s(s, "organization_name_ar"),
                        "organization_name_en", s(s, "organization_name_en")));
        });
        return out;
    }

    private Map<String, Object> notificationsPage(Agent me, Map<String, String> f) {
        List<Map<String, Object>> mineN = notifications.stream().filter(n -> i(n, "_user") == me.id).collect(Collectors.toList());
        java.util.Collections.reverse(mineN);
        Map<String, Object> m = page(mineN, f, false);
        return m;
    }

    private void notify(int userId, String title, String msg) {
        String now = Json.now();
        notifications.add(Json.obj("_user", userId, "msg", msg, "sent_at", now, "date", now.substring(0, 10),
                "identifier", "N-" + nextNotification, "notification_id", nextNotification++, "notification", msg,
                "title", title, "sent_by", 0));
    }

    // ------------------------------------------------------------------------------------------
    // Gamification (/challenge/...), unwrapped replies
    // ------------------------------------------------------------------------------------------

    synchronized List<Object> activeChallenges() {
        return challenges.stream().filter(c -> "active".equals(c.get("status"))).map(this::strip).collect(Collectors.toList());
    }

    synchronized List<Object> agentChallenges(String nationalId, boolean all) {
        Agent a = findAgent(nationalId);
        if (a == null) throw new Fail(E_NOT_FOUND, "Unknown agent " + nationalId);
        return challenges.stream().filter(c -> all || "active".equals(c.get("status"))).map(c -> (Object) progress(a, c)).collect(Collectors.toList());
    }

    synchronized Map<String, Object> agentChallenge(String nationalId, String code) {
        Agent a = findAgent(nationalId);
        if (a == null) throw new Fail(E_NOT_FOUND, "Unknown agent " + nationalId);
        return challenges.stream().filter(c -> code.equals(c.get("code"))).findFirst().map(c -> progress(a, c))
                .orElseThrow(() -> new Fail(E_NOT_FOUND, "Unknown challenge " + code));
    }

    synchronized List<Object> expectedChallenges(Map<String, Object> body) {
        String id = Json.text(body.get("shipmentId"));
        Map<String, Object> s = id == null ? null : shipments.get(parseId(id));
        if (s == null) throw new Fail(E_NOT_FOUND, "Shipment " + id + " not found");
        List<Object> out = new ArrayList<>();
        for (String code : strings(s.get("_challenges")))
            challenges.stream().filter(c -> code.equals(c.get("code")) && "active".equals(c.get("status"))).forEach(c ->
                    out.add(Json.obj("challengeCode", code, "challengeDescriptionAr", c.get("descriptionAr"),
                            "challengeDescriptionEn", c.get("descriptionEn"), "challengeImage", c.get("image"),
                            "challengeNameAr", c.get("nameAr"), "challengeNameEn", c.get("nameEn"), "rewardAr", c.get("rewardAr"),
                            "rewardEn", c.get("rewardEn"), "shipmentChallengeId", code + "-" + id, "shipment_id", id)));
        return out;
    }

    private Map<String, Object> progress(Agent a, Map<String, Object> c) {
        String code = s(c, "code");
        long points = mine(a).filter(s -> List.of("delivered", "complete").contains(status(s)))
                .filter(s -> strings(s.get("_challenges")).contains(code)).count();
        if ("ended".equals(c.get("status"))) points = i(c, "numOfShipments");
        int max = i(c, "numOfShipments");
        boolean done = points >= max;
        return Json.obj("agentChallengeId", a.id + "-" + code, "challengeCode", code, "challengeImage", c.get("image"),
                "challengeNameAr", c.get("nameAr"), "challengeNameEn", c.get("nameEn"), "currentPoints", String.valueOf(points),
                "currentStatus", done ? "achieved" : "in_progress", "descriptionAr", c.get("descriptionAr"),
                "descriptionEn", c.get("descriptionEn"), "id", i(c, "challengeId"), "maxPoints", String.valueOf(max),
                "nationalId", a.nationalId, "progress", (int) Math.min(100, points * 100 / Math.max(1, max)),
                "rewardAr", c.get("rewardAr"), "rewardEn", c.get("rewardEn"), "totalAchieved", done ? "1" : "0", "week", c.get("_week"));
    }

    // ------------------------------------------------------------------------------------------
    // Customer chat (/chat/...) and support chat (/supportChat/...), unwrapped replies
    // ------------------------------------------------------------------------------------------

    synchronized String chatStart(Map<String, Object> b) {
        String shipmentId = Json.text(b.get("shipmentId")), mobile = Json.text(b.get("customerMobile"));
        if (shipmentId == null || shipmentId.isBlank() || mobile == null || mobile.isBlank())
            throw new Fail(E_INPUT, "shipmentId and customerMobile are required");
        for (Chat c : chats.values())
            if (c.shipmentId.equals(shipmentId) && c.customerMobile.equals(mobile) && "active".equals(c.status)) return c.id;
        Chat c = new Chat();
        c.id = String.valueOf(nextChat++);
        c.shipmentId = shipmentId;
        c.customerMobile = mobile;
        c.customerName = orEmpty(b.get("customerName"));
        c.agentName = orEmpty(b.get("agentName"));
        c.agentMobile = orEmpty(b.get("agentMobile"));
        c.agentId = orEmpty(b.get("agentId"));
        c.orgAr = orEmpty(b.get("organizationAr"));
        c.orgEn = orEmpty(b.get("organizationEn"));
        c.createdAt = c.updatedAt = Json.iso(System.currentTimeMillis());
        chats.put(c.id, c);
        return c.id;
    }

    synchronized String chatSend(Map<String, Object> b) {
        Chat c = chat(Json.text(b.get("chatId")));
        if ("ended".equals(c.status)) return "ended";
        String text = orEmpty(b.get("message"));
        if (text.isBlank()) throw new Fail(E_INPUT, "message is required");
        addChatMessage(c, 1, text);
        return c.messages.stream().anyMatch(m -> i(m, "sender") == 2) ? "sent" : "started";
    }

    synchronized List<Object> agentChats(String agentId) {
        return chats.values().stream().filter(c -> c.agentId.equals(agentId)).map(this::chatSummary).collect(Collectors.toList());
    }

    synchronized List<Object> chatMessages(String chatId) {
        Chat c = chat(chatId);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : c.messages)
            out.add(Json.obj("chatId", c.id, "customerName", c.customerName, "customerMobile", c.customerMobile,
                    "agentName", c.agentName, "agentMobile", c.agentMobile, "message", m.get("message"), "sender", m.get("sender"),
                    "status", c.status, "createdAt", m.get("createdAt"), "updatedAt", m.get("createdAt")));
        return out;
    }

    /** No active chat answers a summary without chatId: the order screens then enable the chat button to start one. */
    synchronized Map<String, Object> activeChat(String customerNumber, String shipmentId) {
        return chats.values().stream().filter(c -> c.customerMobile.equals(customerNumber) && c.shipmentId.equals(shipmentId)
                && "active".equals(c.status)).findFirst().map(this::chatSummary)
                .orElseGet(() -> Json.obj("shipmentId", shipmentId, "customerMobile", customerNumber));
    }

    private Map<String, Object> chatSummary(Chat c) {
        Object last = c.messages.isEmpty() ? "" : c.messages.get(c.messages.size() - 1).get("message");
        return Json.obj("shipmentId", c.shipmentId, "customerName", c.customerName, "customerMobile", c.customerMobile,
                "agentName", c.agentName, "agentMobile", c.agentMobile, "message", last, "status", c.status, "chatId", c.id,
                "createdAt", c.createdAt, "updatedAt", c.updatedAt);
    }

    private Chat chat(String id) {
        Chat c = id == null ? null : chats.get(id);
        if (c == null) throw new Fail(E_NOT_FOUND, "Chat " + id + " not found");
        return c;
    }

    private Map<String, Object> addChatMessage(Chat c, int sender, String text) {
        long t = System.currentTimeMillis();
        String ts = Json.iso(t);
        if (!c.messages.isEmpty() && ts.equals(c.messages.get(c.messages.size() - 1).get("createdAt"))) ts = Json.iso(t + 1);
        c.messages.add(Json.obj("sender", sender, "message", text, "createdAt", ts));
        c.updatedAt = ts;
        Map<String, Object> push = Json.obj("chatId", c.id, "agentName", c.agentName, "agentMobile", c.agentMobile,
                "customerMobile", c.customerMobile, "customerName", c.customerName, "message", text, "sender", sender, "timestamp", ts);
        publisher.accept("/topic/" + c.id, Json.write(push));
        return push;
    }

    synchronized Map<String, Object> supportStart(Map<String, Object> b) {
        String agentId = orEmpty(b.get("agentId")), text = orEmpty(b.get("message"));
        if (agentId.isBlank() || text.isBlank()) throw new Fail(E_INPUT, "agentId and message are required");
        SupportChat c = supportChats.values().stream().filter(x -> x.agentId.equals(agentId) && "open".equals(x.status))
                .findFirst().orElse(null);
        if (c == null) {
            c = new SupportChat();
            c.id = "S" + nextChat++;
            c.agentId = agentId;
            c.agentName = orEmpty(b.get("agentName"));
            c.countryCode = b.get("countryCode") == null ? "sa" : orEmpty(b.get("countryCode"));
            supportChats.put(c.id, c);
        }
        addSupportMessage(c, "", text, keepFile(text, b.get("file")));
        return Json.obj("supportChatId", c.id, "status", c.status);
    }

    synchronized Map<String, Object> supportReply(Map<String, Object> b) {
        SupportChat c = supportChat(Json.text(b.get("chatId")));
        if (!"open".equals(c.status)) throw new Fail(E_STATE, "The chat has ended");
        String text = orEmpty(b.get("message"));
        if (text.isBlank()) throw new Fail(E_INPUT, "message is required");
        addSupportMessage(c, orEmpty(b.get("userName")), text, keepFile(text, b.get("file")));
        return Json.obj("supportChatId", c.id, "status", c.status);
    }

    synchronized List<Object> supportMessages(String agentId) {
        List<Object> out = new ArrayList<>();
        supportChats.values().stream().filter(c -> c.agentId.equals(agentId) && "open".equals(c.status)).forEach(c -> {
            for (Map<String, Object> m : c.messages)
                out.add(Json.obj("agentId", c.agentId, "agentName", c.agentName, "createdAt", m.get("createdAt"), "file", m.get("file"),
                        "message", m.get("message"), "status", c.status, "supportChatId", c.id, "updatedAt", m.get("createdAt"),
                        "userName", m.get("userName")));
        });
        return out;
    }

    /** A message's file (its content in Base64) is kept under the message, its name, for the files host; the message then names it. */
    private String keepFile(String name, Object content) {
        if (content == null) return "";
        putFile(name, Base64.getDecoder().decode(Json.text(content)));
        return name;
    }

    private SupportChat supportChat(String id) {
        SupportChat c = id == null ? null : supportChats.get(id);
        if (c == null) throw new Fail(E_NOT_FOUND, "Support chat " + id + " not found");
        return c;
    }

    private Map<String, Object> addSupportMessage(SupportChat c, String userName, String text, String file) {
        String ts = Json.iso(System.currentTimeMillis());
        c.messages.add(Json.obj("userName", userName, "message", text, "file", file, "createdAt", ts));
        Map<String, Object> push = Json.obj("userName", userName, "chatId", c.id, "status", c.status, "message", text,
                "file", file, "createdAt", ts);
        publisher.accept("/topic/support/" + c.id, Json.write(push));
        return push;
    }

    // ------------------------------------------------------------------------------------------
    // Shipment records (maps holding the app's keys; keys starting with "_" stay internal)
    // ------------------------------------------------------------------------------------------

    private Map<String, Object> shipment(Map<String, String> f) {
        Map<String, Object> s = shipments.get(parseId(req(f, "shipment_id")));
        if (s == null) throw new Fail(E_NOT_FOUND, "Shipment " + f.get("shipment_id") + " not found");
        return s;
    }

    private Map<String, Object> myShipment(Agent me, Map<String, String> f) {
        Map<String, Object> s = shipment(f);
        if (i(s, "assigned_to_user_id") != me.id) throw new Fail(E_FORBIDDEN, "This shipment is not in your pool");
        return s;
    }

    private java.util.stream.Stream<Map<String, Object>> mine(Agent a) {
        return shipments.values().stream().filter(s -> i(s, "assigned_to_user_id") == a.id);
    }

    private void setStatus(Map<String, Object> s, String status, Agent by, String comment) {
        s.put("status_code", status);
        touch(s);
        Agent holder = agents.get(i(s, "assigned_to_user_id"));
        if (holder == null) holder = by;
        history.computeIfAbsent(i(s, "_id"), k -> new ArrayList<>()).add(Json.obj(
                "agent_email", holder.email, "agent_first_name", holder.firstName, "agent_gender", holder.gender, "agent_id", holder.id,
                "agent_last_name", holder.lastName, "agent_mobile", holder.mobile, "changed_by_email", by.email,
                "changed_by_first_name", by.firstName, "changed_by_gender", by.gender, "changed_by_last_name", by.lastName,
                "changed_by_mobile", by.mobile, "changed_by_user_id", by.id, "comment", comment == null ? "" : comment,
                "name_ar", STATUS.get(status)[1], "name_en", STATUS.get(status)[0], "shipment_history_id", nextHistory++,
                "shipment_id", i(s, "_id"), "status_code", status, "updated_at", s(s, "updated_at")));
    }

    private static void touch(Map<String, Object> s) {
        s.put("updated_at", Json.now());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> s) {
        return (List<Map<String, Object>>) s.get("items");
    }

    private List<Object> rows(List<Map<String, Object>> list) {
        return list.stream().map(s -> (Object) (s.containsKey("status_name_en") && !s.containsKey("_id") ? s : shipmentJson(s, null)))
                .collect(Collectors.toList());
    }

    private Map<String, Object> withDistance(Map<String, Object> s, Agent me, String lat, String lng) {
        Map<String, Object> out = shipmentJson(s, me);
        out.put("distance", round(distanceKm(me, s, lat, lng)));
        return out;
    }

    private double distanceKm(Agent me, Map<String, Object> s, String lat, String lng) {
        double aLat = parseAmountOr(lat, parseAmountOr(me == null ? null : me.lat, HOME_LAT));
        double aLng = parseAmountOr(lng, parseAmountOr(me == null ? null : me.lng, HOME_LNG));
        boolean toSender = List.of("new", "assigned", "confirmed").contains(status(s));
        return Json.haversine(aLat, aLng, d(s, toSender ? "sender_lat" : "receiver_lat"), d(s, toSender ? "sender_long" : "receiver_long")) / 1000;
    }

    /** The shipment as the app reads it: the keys of Shipment.java and Shipment.2.java. */
    private Map<String, Object> shipmentJson(Map<String, Object> s, Agent viewer) {
        Map<String, Object> out = strip(s);
        String st = status(s);
        out.put("status_name_en", STATUS.get(st)[0]);
        out.put("status_name_ar", STATUS.get(st)[1]);
        Agent holder = agents.get(i(s, "assigned_to_user_id"));
        out.put("agent_mobile", holder == null ? "" : holder.mobile);
        out.put("agent_first_name", holder == null ? "" : holder.firstName);
        out.put("agent_last_name", holder == null ? "" : holder.lastName);
        out.put("agent_national_id", holder == null ? "" : holder.nationalId);
        out.put("history", new ArrayList<>(history.getOrDefault(i(s, "_id"), List.of())));
        out.put("checklist", checklist);
        List<Object> its = new ArrayList<>();
        for (Map<String, Object> it : items(s)) its.add(strip(it));
        out.put("items", its);
        if (!out.containsKey("distance")) out.put("distance", round(distanceKm(viewer, s, null, null)));
        return out;
    }

    private Map<String, Object> strip(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        m.forEach((k, v) -> { if (!k.startsWith("_")) out.put(k, v); });
        return out;
    }

    private Map<String, Object> org(int id) {
        return organizations.stream().filter(o -> i(o, "organization_id") == id).findFirst().orElse(null);
    }

    private Map<String, Object> ship(int id, String status, int orgId, String pay, double collect, int commission, double dLat, double dLng) {
        Map<String, Object> o = org(orgId);
        boolean device = orgId == 1;
        String created = Json.stamp(System.currentTimeMillis() - 26 * 3600_000L);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("_id", id);
        s.putAll(Json.obj("shipment_id", String.valueOf(id), "bill_amount", collect > 0 ? collect : 99.0,
                "bill_reference_no", "INV-" + id, "journey_id", device ? 2 : 1,
                "journey_name_en", device ? "Device delivery" : "Standard delivery", "journey_name_ar", device ? "توصيل أجهزة" : "توصيل عادي",
                "organization_id", orgId, "organization_code", o.get("code"), "organization_name_en", o.get("name_en"),
                "organization_name_ar", o.get("name_ar"), "is_cash_collected", 0, "zone_id", 1,
                "receiver_mobile", "96655" + String.format(Locale.ROOT, "%07d", id), "receiver_full_name", "Customer " + id,
                "receiver_address", "Street " + (id % 40 + 1) + ", Riyadh", "receiver_email", "customer" + id + "@example.com",
                "receiver_lat", String.format(Locale.ROOT, "%.6f", HOME_LAT + dLat), "receiver_long", String.format(Locale.ROOT, "%.6f", HOME_LNG + dLng),
                "sender_mobile", "966110000" + String.format(Locale.ROOT, "%03d", orgId), "sender_full_name", o.get("name_en") + " warehouse",
                "sender_address", "Industrial area, Riyadh", "sender_email", "warehouse" + orgId + "@example.com",
                "sender_lat", String.format(Locale.ROOT, "%.6f", HOME_LAT - 0.03 * orgId), "sender_long", String.format(Locale.ROOT, "%.6f", HOME_LNG - 0.02),
                "status_code", status, "start_working_hours", "09:00", "end_working_hours", "21:00",
                "notes", id % 2 == 0 ? "Call before arriving" : "", "cash", 0, "pos", 0, "softpos", 0, "pod", 0, "stc_pay", 0,
                "expected_commission", commission, "working_hours", Json.obj(
                        "periods", List.of(Json.obj("from", "09:00", "to", "13:00"), Json.obj("from", "16:00", "to", "21:00")),
                        "closingdays", List.of(Json.obj("closing_day_ar", "الجمعة", "closing_day_en", "Friday", "closing_day_code", "FRI",
                                "closingPeriods", List.of(Json.obj("from", "00:00", "to", "23:59"))))),
                "preferred_delivery_time", "16:00-21:00", "is_otp_sent_automatically", 0, "updated_at", created, "delivered_at", "",
                "created_at", created, "createdDate", created, "posted_at", created, "is_return", 0, "external_otp", String.valueOf(4000 + id % 1000),
                "collect_amount", collect, "carry_amount", 0.0, "amount", collect, "commission", 0.0, "commission_type", "fixed",
                "payment_type", pay, "paymentType", pay, "require_dispatch", 1, "require_otp_before_dispatch", 0,
                "require_otp_to_return_rejected", 0, "require_otp_upon_delivery", 0, "require_scan_before_dispatch", device ? 1 : 0,
                "require_scan_upon_delivery", 0, "require_checklist_before_dispatch", 0, "require_checklist_upon_delivery", 0,
                "is_ready_to_return_to_sender", 0, "dispatched_at", "", "assigned_to_user_id", 0, "dispatch_otp_verified_at", "",
                "delivery_otp_verified_at", "", "lmd_id", 1, "lmd_name_en", "Riyadh hub", "lmd_name_ar", "مركز الرياض", "lmd_code", "RUH-1",
                "lmd_latitude", "24.650000", "lmd_longitude", "46.710000", "groups", List.of(), "pos_reference_id", "",
                "dispatch_otp_verified", 0, "delivery_otp_verified", 0, "is_aggregator", 0,
                "checklist_is_submitted_for_dispatch", 0, "checklist_is_submitted_for_delivery", 0, "created_manually", 0,
                "commission_policies", Json.obj(
                        "successful", List.of(Json.obj("name_en", "Delivered", "name_ar", "تم التوصيل", "amount", commission)),
                        "unsuccessful", List.of(Json.obj("name_en", "Returned", "name_ar", "مرتجع", "amount", 0))),
                "national_id", "", "color_code", collect > 100 ? "#E91E63" : "#4CAF50"));
        switch (pay) {
            case "cash" -> { s.put("cash", 1); s.put("pos", 1); }
            case "pos" -> s.put("pos", 1);
            case "softpos" -> { s.put("softpos", 1); s.put("pos", 1); }
            case "pod" -> s.put("pod", 1);
            case "stc_pay" -> s.put("stc_pay", 1);
            default -> { }
        }
        List<Map<String, Object>> its = new ArrayList<>();
        for (int k = 1; k <= (device ? 2 : 1); k++)
            its.add(Json.obj("has_been_activated", 0, "item_code", "ITM-" + id + "-" + k,
                    "item_id", nextItem++, "item_name", device ? (k == 1 ? "Router" : "SIM card") : "Parcel",
                    "item_price", device ? (k == 1 ? "150.00" : "25.00") : "0.00", "item_serial", "", "requires_activation", 0,
                    "requires_scan_before_dispatch", device ? 1 : 0, "requires_scan_upon_delivery", 0,
                    "requires_set_serial_upon_delivery", 0, "scanned_for_delivery", 0, "scanned_for_dispatch", 0, "serial_set", 0,
                    "shipment_id", id));
        s.put("items", its);
        s.put("_challenges", new ArrayList<String>());
        shipments.put(id, s);
        return s;
    }

    /** Puts a seeded shipment through the life cycle up to the status given, with history. */
    private Map<String, Object> walk(Map<String, Object> s, Agent a, String target, int hoursAgo) {
        List<String> path = switch (target) {
            case "assigned" -> List.of("assigned");
            case "confirmed" -> List.of("assigned", "confirmed");
            case "onhold" -> List.of("assigned", "onhold");
            case "pending_customer_action" -> List.of("assigned", "confirmed", "pending_customer_action");
            case "dispatched" -> List.of("assigned", "confirmed", "dispatched");
            case "delivered" -> List.of("assigned", "confirmed", "dispatched", "delivered");
            case "complete" -> List.of("assigned", "confirmed", "dispatched", "delivered", "complete");
            case "cancelled" -> List.of("assigned", "confirmed", "cancelled");
            case "rejected_by_customer_after_dispatch" -> List.of("assigned", "confirmed", "dispatched", "rejected_by_customer_after_dispatch");
            default -> List.of();
        };
        s.put("assigned_to_user_id", a.id);
        s.put("_agent", a.id);
        for (String st : path) {
            setStatus(s, st, a, st.equals("onhold") ? "Customer asked to deliver later" : "");
            if (st.equals("dispatched")) {
                s.put("dispatched_at", Json.now());
                for (Map<String, Object> it : items(s)) if (i(it, "requires_scan_before_dispatch") == 1) it.put("scanned_for_dispatch", 1);
            }
            if (st.equals("delivered")) {
                s.put("delivered_at", Json.now());
                s.put("commission", (double) i(s, "expected_commission"));
            }
        }
        String when = Json.stamp(System.currentTimeMillis() - hoursAgo * 3600_000L);
        s.put("updated_at", when);
        for (Map<String, Object> h : history.getOrDefault(i(s, "_id"), List.of())) h.put("updated_at", when);
        return s;
    }

    // ------------------------------------------------------------------------------------------
    // Seed
    // ------------------------------------------------------------------------------------------

    private Agent agent(String nid, String password, String first, String last, String mobile, String email) {
        Agent a = new Agent();
        a.id = nextAgent++;
        a.nationalId = nid;
        a.password = password;
        a.firstName = first;
        a.lastName = last;
        a.mobile = mobile;
        a.email = email;
        a.walletId = "W-" + (100000 + a.id);
        a.terminalId = String.valueOf(10000000 + a.id);
        a.createdAt = Json.stamp(System.currentTimeMillis() - 90L * 24 * 3600_000L);
        agents.put(a.id, a);
        return a;
    }

    private void seed() {
        organizations.add(Json.obj("organization_id", 1, "code", "NTEL", "name_ar", "نورث للاتصالات", "name_en", "North Telecom",
                "contact_name", "Operations", "contact_phone", "966110000001", "contact_email", "ops@north.example.com",
                "is_deleted", 0, "is_active", 1, "is_selected", false, "is_private_selected", false,
                "updated_at", "2024-01-01 08:00:00", "created_at", "2024-01-01 08:00:00"));
        organizations.add(Json.obj("organization_id", 2, "code", "BMKT", "name_ar", "السوق الأزرق", "name_en", "Blue Market",
                "contact_name", "Dispatch desk", "contact_phone", "966110000002", "contact_email", "desk@bluemarket.example.com",
                "is_deleted", 0, "is_active", 1, "is_selected", false, "is_private_selected", false,
                "updated_at", "2024-01-01 08:00:00", "created_at", "2024-01-01 08:00:00"));
        String[][] z = {{"1", "Riyadh", "الرياض", "RUH"}, {"2", "Jeddah", "جدة", "JED"}, {"3", "Dammam", "الدمام", "DMM"}};
        for (String[] r : z) zones.add(Json.obj("zone_id", r[0], "name_en", r[1], "name_ar", r[2], "zone_code", r[3]));
        String[][] b = {{"1", "First National Bank", "البنك الأهلي الأول"}, {"2", "Gulf Trade Bank", "بنك تجارة الخليج"},
                {"3", "Desert Savings Bank", "بنك الصحراء للادخار"}};
        for (String[] r : b) banks.add(Json.obj("bank_id", r[0], "bank_name_en", r[1], "bank_name_ar", r[2]));
        for (String d : List.of("example.com", "example.sa")) domains.add(Json.obj("domain", d));
        for (String t : List.of("Freelancer", "Channels", "Default", "STCGroup"))
            terms.add(Json.obj("tcType", t, "arabic", "الشروط والأحكام (" + t + "): يلتزم المندوب بتسليم الشحنات بأمانة.",
                    "english", "Terms and conditions (" + t + "): the agent delivers shipments faithfully and keeps collected cash safe.",
                    "version", "1.0", "versionNumber", "1"));
        Object[][] rs = {{1, "Customer not answering", "العميل لا يرد", List.of("assigned", "confirmed")},
                {2, "Customer asked to deliver later", "طلب العميل التأجيل", List.of("assigned", "confirmed")},
                {3, "Wrong address", "العنوان غير صحيح", List.of("assigned", "confirmed", "dispatched")},
                {4, "Customer refused the shipment", "رفض العميل الشحنة", List.of("dispatched")},
                {5, "Items damaged", "المنتجات تالفة", List.of("dispatched")}};
        for (Object[] r : rs)
            reasons.add(Json.obj("id", r[0], "cancellation_reason_id", r[0], "name_en", r[1], "name_ar", r[2], "for_status", r[3]));
        constants.put("dalSupportNumber", "966920000000");
        constants.put("allowed_whatsApp", "true");
        constants.put("allowed_payment_methos", "cash,pos,softpos,pod");
        checklist = Json.obj("checklist_policy_id", 1, "journey_id", 2, "journey_code", "DEVICE", "journey_name_en", "Device delivery",
                "journey_name_ar", "توصيل أجهزة", "sections", List.of(Json.obj("items", List.of(
                        Json.obj("checklist_item_id", 1, "sort_order", 1, "is_comment_box", 0, "mandatory", 1,
                                "name_ar", "تم التحقق من هوية العميل", "name_en", "Customer ID checked"),
                        Json.obj("checklist_item_id", 2, "sort_order", 2, "is_comment_box", 0, "mandatory", 1,
                                "name_ar", "الجهاز يعمل", "name_en", "Device powers on"),
                        Json.obj("checklist_item_id", 3, "sort_order", 3, "is_comment_box", 1, "mandatory", 0,
                                "name_ar", "ملاحظات", "name_en", "Remarks")),
                        "created_at", "2024-01-01 08:00:00", "section_name_ar", "التسليم", "section_name_en", "Hand-over",
                        "checklist_section_id", 1)),
                "require_checklist_before_dispatch", 0, "require_checklist_upon_delivery", 1);
        Object[][] ch = {{1, "FAST5", 5, "active", "Five deliveries", "خمس توصيلات", "50 SAR bonus", "مكافأة 50 ريال"},
                {2, "NTEL10", 10, "active", "North Telecom star", "نجم نورث", "100 SAR bonus", "مكافأة 100 ريال"},
                {3, "WINTER3", 3, "ended", "Winter sprint", "سباق الشتاء", "Badge", "وسام"}};
        for (Object[] r : ch)
            challenges.add(Json.obj("code", r[1], "challengeId", String.valueOf(r[0]), "numOfShipments", String.valueOf(r[2]),
                    "rewardEn", r[6], "rewardCode", "R-" + r[1], "rewardAr", r[7], "distance", 20, "nameEn", r[4], "nameAr", r[5],
                    "descriptionEn", "Deliver " + r[2] + " eligible shipments this week", "descriptionAr", "سلّم " + r[2] + " شحنات مؤهلة هذا الأسبوع",
                    "partners", 1, "status", r[3], "image", "challenge-" + r[1] + ".png", "is_selected", false,
                    "is_private_selected", false, "_week", "ended".equals(r[3]) ? "2024-W50" : "current"));

        Agent a1 = agent("1000000001", "Passw0rd!", "Sami", "Agent", "966500000001", "agent1@example.com");
        a1.gender = 1;
        a1.dob = "1990-05-01";
        a1.iban = "SA0380000000608010167519";
        a1.bankId = "1";
        a1.commission = 240;
        a1.carryLimit = 1000;
        Agent a2 = agent("1000000002", "Passw0rd!", "Huda", "Newcomer", "966500000002", "agent2@example.com");
        a2.basicInfoRequired = 1;
        a2.terminalId = "";

        // public pool
        ship(1001, "new", 2, "cash", 85.5, 15, 0.012, 0.018);
        ship(1002, "new", 2, "pos", 230.0, 20, -0.021, 0.030);
        ship(1003, "new", 1, "softpos", 0, 25, 0.034, -0.012).put("require_otp_upon_delivery", 1);
        strings2(ship(1004, "new", 2, "pod", 120.0, 18, 0.005, -0.027)).add("FAST5");
        for (int id = 1011; id <= 1013; id++) ship(id, "new", 2, "cash", 40.0 + id % 10, 10, 0.04 + (id - 1011) * 0.003, 0.02).put("batch_ref_number", "B-5001");
        // agent 1, one shipment per status
        walk(ship(1020, "new", 2, "cash", 60.0, 15, 0.010, 0.010), a1, "assigned", 3);
        Map<String, Object> s1021 = walk(ship(1021, "new", 1, "cash", 175.0, 30, 0.015, -0.004), a1, "confirmed", 1);
        s1021.put("require_otp_before_dispatch", 1);
        s1021.put("require_checklist_upon_delivery", 1);
        items(s1021).forEach(it -> it.put("item_serial", "SN-" + it.get("item_code"))); // serials printed on the devices
        strings2(s1021).add("NTEL10");
        walk(ship(1022, "new", 2, "cash", 75.0, 12, -0.010, 0.006), a1, "confirmed", 0).put("require_dispatch", 0);
        Map<String, Object> s1023 = walk(ship(1023, "new", 2, "cash", 120.0, 15, 0.022, 0.011), a1, "dispatched", 4);
        s1023.put("require_otp_upon_delivery", 1);
        strings2(s1023).add("FAST5");
        walk(ship(1024, "new", 1, "pod", 310.0, 30, -0.030, -0.015), a1, "dispatched", 1);
        walk(ship(1025, "new", 2, "pos", 45.0, 10, 0.003, 0.029), a1, "onhold", 5);
        Map<String, Object> s1026 = walk(ship(1026, "new", 2, "cash", 95.0, 15, -0.006, -0.033), a1, "delivered", 6);
        paid(s1026, "cash", "");
        s1026.put("carry_amount", 95.0);
        a1.carry += 95.0;
        strings2(s1026).add("FAST5");
        paid(walk(ship(1027, "new", 1, "softpos", 150.0, 25, 0.027, -0.021), a1, "delivered", 20), "softpos", "000000000427");
        walk(ship(1028, "new", 2, "cash", 55.0, 10, -0.018, 0.015), a1, "cancelled", 30);
        walk(ship(1029, "new", 2, "cash", 65.0, 10, 0.031, 0.004), a1, "rejected_by_customer_after_dispatch", 8).put("is_ready_to_return_to_sender", 1);
        walk(ship(1030, "new", 2, "pos", 80.0, 12, -0.025, 0.022), a1, "pending_customer_action", 2);
        Map<String, Object> s1031 = walk(ship(1031, "new", 2, "cash", 70.0, 12, 0.008, -0.019), a1, "complete", 48);
        paid(s1031, "cash", "");
        s1031.put("_settled", true);
        s1031.put("updated_at", Json.stamp(System.currentTimeMillis() - 48 * 3600_000L));
        for (int id = 1040; id <= 1041; id++)
            walk(ship(id, "new", 2, "cash", 35.0, 8, -0.04, 0.01 + (id - 1040) * 0.004), a1, "assigned", 1).put("batch_ref_number", "B-5002");

        notify(a1.id, "Welcome", "Welcome aboard! Your account is ready.");
        notify(a1.id, "New shipments nearby", "Four new shipments are waiting in the general pool.");
        notify(a1.id, "Cash due", "You hold 95.00 SAR of collected cash. Please settle it.");
        notify(a2.id, "Complete your profile", "Add your bank details to start receiving shipments.");

        putFile("sample.png", tinyPng());
        putFile("sample.pdf", ("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        Chat c = new Chat();
        c.id = String.valueOf(nextChat++);
        c.shipmentId = "1023";
        c.customerMobile = s(s1023, "receiver_mobile");
        c.customerName = s(s1023, "receiver_full_name");
        c.agentName = a1.firstName + " " + a1.lastName;
        c.agentMobile = a1.mobile;
        c.agentId = String.valueOf(a1.id);
        c.orgEn = s(s1023, "organization_name_en");
        c.orgAr = s(s1023, "organization_name_ar");
        c.createdAt = c.updatedAt = Json.iso(System.currentTimeMillis() - 600_000);
        c.messages.add(Json.obj("sender", 1, "message", "Hello, I am on my way with your shipment.", "createdAt", Json.iso(System.currentTimeMillis() - 600_000)));
        c.messages.add(Json.obj("sender", 2, "message", "Thanks, I am at home.", "createdAt", Json.iso(System.currentTimeMillis() - 540_000)));
        chats.put(c.id, c);
    }

    @SuppressWarnings("unchecked")
    private static List<String> strings2(Map<String, Object> s) {
        return (List<String>) s.get("_challenges");
    }

    private static byte[] tinyPng() {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, (x + y) % 2 == 0 ? 0x3F51B5 : 0xFFFFFF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    // ------------------------------------------------------------------------------------------
    // Small helpers
    // ------------------------------------------------------------------------------------------

    private Agent findAgent(String identifier) {
        if (identifier == null) return null;
        String id = identifier.trim();
        for (Agent a : agents.values())
            if (id.equals(a.nationalId) || id.equals(a.mobile) || id.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    private void remember(String code, String... recipients) {
        for (String r : recipients) if (r != null && !r.isBlank()) lastCode.put(r, code);
    }

    private void send(String to, String text) {
        outbox.add(Json.obj("to", to, "text", text, "sent_at", Json.now()));
    }

    private String sixDigits() {
        String fixed = System.getProperty("stub.otp");
        return fixed != null && fixed.matches("\\d{6}") ? fixed : String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?>([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    private static String status(Map<String, Object> s) {
        return (String) s.get("status_code");
    }

    static String s(Map<String, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : Json.text(v);
    }

    static int i(Map<String, ?> m, String k) {
        try {
            return (int) Double.parseDouble(s(m, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(Map<String, ?> m, String k) {
        return parseAmountOr(s(m, k), 0);
    }

    private static String orEmpty(Object o) {
        return o == null ? "" : Json.text(o);
    }

    private static List<String> strings(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List<?> l) for (Object x : l) if (x != null && !Json.text(x).isBlank()) out.add(Json.text(x));
        return out;
    }

    private static String req(Map<String, String> f, String k) {
        String v = f.get(k);
        if (v == null || v.isBlank() || v.equals("null")) throw new Fail(E_INPUT, "Missing field " + k);
        return v.trim();
    }

    private static int intField(Map<String, String> f, String k) {
        try {
            return (int) Double.parseDouble(req(f, k));
        } catch (NumberFormatException e) {
            throw new Fail(E_INPUT, "Field " + k + " must be a number");
        }
    }

    private static int parseId(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(E_INPUT, "Invalid shipment id " + v);
        }
    }

    private static double parseAmount(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            throw new Fail(E_INPUT, "Invalid amount " + v);
        }
    }

    private static double parseAmountOr(String v, double fallback) {
        try {
            return v == null || v.isBlank() ? fallback : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
