/*
 * Stand-in for the SDK's billing backend, which can't be had here. Not part of the SDK.
 *
 * A small HTTP server on the loopback address that speaks the SDK's binary action protocol with the
 * project's own shared codec classes: a POST body is one byte of action count, then per action its
 * int id and body; a GET carries "actionid" and the action's parameters in the query. The answer is
 * an int count, then per action its int id and body. Each request is answered from the data file
 * (stubs/backend/data.json), computed from what the request names.
 */
package com.solsalor.stubs.backend;

import com.solsalor.client.context.MemoryStore;
import com.solsalor.sdk.billing.flow.AddPurchaseMessage;
import com.solsalor.sdk.billing.flow.ConsumePurchaseAction;
import com.solsalor.sdk.billing.flow.PurchaseRequestMessage;
import com.solsalor.sdk.billing.flow.SdkBillingMessage;
import com.solsalor.sdk.billing.flow.IntegerValueAction;
import com.solsalor.sdk.billing.flow.PurchaseDetailsAction;
import com.solsalor.sdk.billing.flow.PurchaseResultMessage;
import com.solsalor.sdk.billing.flow.purchase.request.PurchaseTicket;
import com.solsalor.sdk.billing.flow.purchase.response.DeliverPurchaseResultAction;
import com.solsalor.sdk.billing.flow.marker.EmptyFlowC;
import com.solsalor.sdk.billing.flow.operator.PurchaseMethod;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseRequestEvent;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultEvent;
import com.solsalor.sdk.billing.flow.operator.event.UserIdentifiedEvent;
import com.solsalor.sdk.billing.flow.operator.purchase.PurchaseFlowRequest;
import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.ElementIds;
import com.solsalor.shared.MessageTypes;
import com.solsalor.shared.ObbStorageKeys;
import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.ProductTranscodable;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.RecordKeys;
import com.solsalor.shared.StepKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.TransportException;
import com.solsalor.shared.c.a.PasswordCipher;
import com.solsalor.shared.c.b.BooleanValue;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.sdk.billing.flow.signal.request.EmptyFlowB;
import com.solsalor.sdk.billing.flow.PurchaseTicketIdsAction;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.SettingKeys;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.core.serial.MapSerializer;
import com.solsalor.shared.flow.DefaultActionFactory;
import com.solsalor.shared.flow.SimpleProductTarget;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.layout.ItemListStep;
import com.solsalor.shared.flow.layout.MarkerStep;
import com.solsalor.shared.flow.layout.NestedMapAction;
import com.solsalor.shared.flow.state.GroupedStrings;
import com.solsalor.shared.flow.state.KeyValueBundle;
import com.solsalor.shared.flow.state.SelectionRecord;
import com.solsalor.shared.flow.state.StringList;
import com.solsalor.shared.flow.state.purchase.PurchaseBatch;
import com.solsalor.shared.flow.state.purchase.PurchaseReceipt;
import com.solsalor.shared.obb.ObbExpansionInfo;
import com.solsalor.shared.sunshine.module.ImageInfoModule;
import com.solsalor.shared.sunshine.module.TranscodableMapModule;
import com.solsalor.shared.transport.AccHeaderName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendStandIn {

    private final JSONObject data;
    private final HttpServer server;
    private final Map<Integer, Class<?>> requestTypes = new HashMap<>();
    private final List<ProductDescriptor> received = new CopyOnWriteArrayList<>();
    private final List<ProductDescriptor> queued = new CopyOnWriteArrayList<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final KeyPair signingKey;
    /** The purchases the user holds, by purchase token: those the operator was paid for and the store purchases validated, until consumed. */
    private final Map<String, AddPurchaseMessage> held = new ConcurrentHashMap<>();
    private volatile int delayMillis;
    /** The developer payload of each plug-in or promotion purchase, by ticket. */
    private final Map<Integer, String> payloads = new ConcurrentHashMap<>();

    public BackendStandIn(int port, File dataFile) throws IOException, JSONException, NoSuchAlgorithmException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        // the requests the SDK sends by itself, under the ids it binds them with
        requestTypes.put(MessageTypes.GROUPED_STRINGS, GroupedStrings.class);
        requestTypes.put(StepKeys.SELECTION_RECORD, SelectionRecord.class);
        requestTypes.put(StepKeys.KEY_VALUE_BUNDLE, KeyValueBundle.class);
        requestTypes.put(ElementIds.CA_INT, IntegerValueAction.class);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        signingKey = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server and returns the URL of its endpoint. */
    public String start() {
        server.start();
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/acs";
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received so far, decoded. */
    public List<ProductDescriptor> getReceived() {
        return received;
    }

    /** Holds each answer back for this long, as a server that doesn't answer in time. */
    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    /** Adds an action to the next answer. */
    public void queue(ProductDescriptor action) {
        queued.add(action);
    }

    /** Marks the user's operator purchase of the item paid; until then the operator refuses it. */
    public void setPaid(String itemId) {
        paid.add(itemId);
    }

    /** The public half of the key that the stand-in hands out for signing requests. */
    public PublicKey getSigningPublicKey() {
        return signingKey.getPublic();
    }

    /** The settings a host ships for the SDK: the stand-in's URL for the POST and the GET form, the request timeout, and signed purchases. */
    private static List<ProductTranscodable> settings(String url, int timeoutSeconds) {
        return Arrays.asList(new StringValue(ConfigKeys.SERVER_URL_KEY, url),
                new StringValue(ConfigKeys.ALTERNATE_URL_KEY, url),
                new IntegerProperty(ConfigKeys.TIMEOUT_KEY, timeoutSeconds), new BooleanValue(RecordKeys.ENCRYPTION_ENABLED, Boolean.TRUE));
    }

    /** Points a loaded store at the stand-in, through the SDK's own store, and writes it. */
    public static void pointAt(RecordStore store, String url, int timeoutSeconds) throws TransportException {
        for (ProductTranscodable value : settings(url, timeoutSeconds)) {
            store.register(value);
        }
        store.flush();
    }

    /**
     * The store asset ("memory") a host ships with the settings: laid out in the sub maps that
     * MemoryStore keeps, serialized by MapSerializer and encrypted by PasswordCipher under the
     * package's key, as MemoryStore reads its asset.
     */
    public static byte[] settingsAsset(String packageName, String url, int timeoutSeconds) throws Exception {
        PasswordCipher cipher = new PasswordCipher(new BouncyCastleProvider());
        MemoryStore layout = new MemoryStore(cipher, null, null, packageName, null);
        Map<Integer, Map<Integer, ProductTranscodable>> store = new HashMap<>();
        for (ProductTranscodable value : settings(url, timeoutSeconds)) {
            store.computeIfAbsent(layout.clearKeyBits(value.getId()), k -> new HashMap<>()).put(value.getId(), value);
        }
        return cipher.encrypt(cipher.prefixName(packageName), MapSerializer.serialize(store));
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = HttpURLConnection.HTTP_OK;
        try {
            ProductInfo target = new SimpleProductTarget(ProductVersion.fromVersionString(
                    exchange.getRequestHeaders().getFirst(AccHeaderName.X_ACC_PRODUCT_VERSION.getValue())), Platform.ANDROID);
            List<ProductDescriptor> answers = new ArrayList<>();
            for (ProductDescriptor request : read(exchange, target)) {
                received.add(request);
                answers.addAll(answer(request));
            }
            answers.addAll(queued);
            queued.clear();
            body = write(answers, target);
            if (delayMillis > 0) {
                Thread.sleep(delayMillis);
            }
        } catch (Exception e) {
            status = HttpURLConnection.HTTP_BAD_REQUEST;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private List<ProductDescriptor> read(HttpExchange exchange, ProductInfo target) throws Exception {
        List<ProductDescriptor> requests = new ArrayList<>();
        if ("POST".equals(exchange.getRequestMethod())) {
            DataInputStream in = new DataInputStream(exchange.getRequestBody());
            for (int count = in.read(); count > 0; count--) {
                ProductDescriptor request = create(in.readInt(), target);
                request.readFrom(in);
                requests.add(request);
            }
        } else {
            // GET: the action's fields travel as query parameters, which the server only records
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                if ("actionid".equals(kv[0])) {
                    requests.add(create(Integer.valueOf(URLDecoder.decode(kv[1], "UTF-8")), target));
                }
            }
        }
        return requests;
    }

    private ProductDescriptor create(int id, ProductInfo target) throws ReflectiveOperationException {
        Class<?> type = requestTypes.get(id);
        if (type == null) {
            // in the SDK's own process, the classes it has bound
            type = DefaultActionFactory.getInstance().getClassForId(id);
        }
        if (type == null) {
            throw new IllegalArgumentException("unknown action id " + id);
        }
        ProductDescriptor request = (ProductDescriptor) type.getDeclaredConstructor().newInstance();
        request.visit(target);
        return request;
    }

    private static byte[] write(List<ProductDescriptor> answers, ProductInfo target) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(answers.size());
        for (ProductDescriptor answer : answers) {
            answer.visit(target);
            out.writeInt(answer.getId());
            answer.writeTo(out);
        }
        out.flush();
        return bytes.toByteArray();
    }

    private List<ProductDescriptor> answer(ProductDescriptor request) throws JSONException {
        List<ProductDescriptor> answers = new ArrayList<>();
        if (request instanceof GroupedStrings) {
            answers.add(serviceConfig(((GroupedStrings) request).groups));
        } else if (request instanceof SelectionRecord) {
            StringList list = new StringList();
            list.items = strings(data.getJSONArray("billingPriorityList"));
            answers.add(list);
        } else if (request instanceof IntegerValueAction) {
            String key = Base64.getEncoder().encodeToString(signingKey.getPrivate().getEncoded());
            List<StringValue> values = new ArrayList<>();
            values.add(new StringValue(RecordKeys.SIGNING_KEY, key));
            answers.add(new ItemListStep(values));
            answers.add(new MarkerStep());
        } else if (request instanceof PurchaseFlowRequest) {
            operatorPurchase((PurchaseFlowRequest) request, answers);
        } else if (request instanceof SdkBillingMessage) {
            catalog((SdkBillingMessage) request, answers);
        } else if (request instanceof PurchaseBatch) {
            storePurchases((PurchaseBatch) request, answers);
        } else if (request instanceof ConsumePurchaseAction) {
            held.remove(((ConsumePurchaseAction) request).purchaseToken);
        } else if (request instanceof EmptyFlowC) {
            // the MO identification poll: the user's SMS is taken as having arrived
            answers.add(new UserIdentifiedEvent());
        }
        startup(request, answers);
        identification(request, answers);
        session(request, answers);
        pluginPurchase(request, answers);
        // KeyValueBundle (analytics events) is only recorded
        return answers;
    }

    /**
     * The operator's answer to a purchase request. Without a ticket (contextId 0) it is the prepare
     * step: the purchase terms, with the ticket the item's internal id + 1000. With a ticket it is
     * the purchase: done, with the purchase added to the cache, if setPaid named the item, else
     * refused for want of credit. The item is the one of data.json whose internal id the request
     * carries (internalItemId when preparing, quantity when buying).
     */
    private void operatorPurchase(PurchaseFlowRequest request, List<ProductDescriptor> answers) throws JSONException {
        JSONObject operator = data.getJSONObject("operator");
        if (request.contextId == null || request.contextId == 0) {
            PurchaseRequestEvent event = new PurchaseRequestEvent();
            event.purchaseId = request.internalItemId + 1000;
            event.paymentPartnerId = operator.getString("paymentPartnerId");
            event.purchaseMethod = PurchaseMethod.valueOf(operator.getString("purchaseMethod"));
            event.keywords = strings(operator.getJSONArray("keywords")).toArray(new String[0]);
            event.shortcodes = strings(operator.getJSONArray("shortcodes")).toArray(new String[0]);
            event.applicationName = operator.getString("applicationName");
            event.publisherName = operator.getString("publisherName");
            answers.add(event);
            return;
        }
        String itemId = data.getJSONObject("itemsByInternalId").getString(String.valueOf(request.quantity));
        PurchaseResultEvent result = new PurchaseResultEvent();
        result.resultCode = paid.contains(itemId) ? PurchaseResultCode.SUCCESS : PurchaseResultCode.OUT_OF_CREDIT;
        answers.add(result);
        if (paid.contains(itemId)) {
            // AddPurchaseActionExecutor builds Purchase(type, productId, orderId, ...), whose second and
            // third places are the order id and the item id
            AddPurchaseMessage purchase = new AddPurchaseMessage("IN_APP", "op-" + request.contextId, itemId, System.currentTimeMillis(),
                    "PURCHASED", request.productId, "token-" + request.contextId, "operator");
            // the SDK reads the message's signature slot as the purchase token
            held.put(purchase.getSignature(), purchase);
            answers.add(purchase);
        }
    }

    /**
     * The answer to the SDK's cache sync: each item of data.json's "catalog" sold by a provider that
     * the request names, laid out as CacheItemAction reads PurchaseRequestMessage's fields (signature
     * the item id, productId its type, orderId its price, getPackageName() its title, getDeveloperPayload()
     * its description, purchaseTime its price in micros, token its currency, transactionId its internal
     * id, channelId its provider), then the purchases the user holds.
     */
    private void catalog(SdkBillingMessage request, List<ProductDescriptor> answers) throws JSONException {
        JSONArray items = data.getJSONArray("catalog");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (request.sdks != null && request.sdks.contains(item.getString("provider"))) {
                answers.add(new PurchaseRequestMessage(item.getString("internalId"), "IN_APP", item.getString("price"),
                        item.getString("title"), item.getString("description"), item.getString("id"), item.getString("currency"),
                        item.getLong("micros"), item.getString("provider"), null));
            }
        }
        answers.addAll(held.values());
    }

    /**
     * A store plug-in's purchases, sent for validation (PurchaseConverter): each receipt whose data, the
     * store's purchase JSON (productId, orderId, purchaseTime, developerPayload), names an item that setPaid
     * named is held and answered as a purchase of the batch's item type (its signature) from the batch's
     * provider (its productId), under the receipt's token; the others are refused by being left out.
     */
    private void storePurchases(PurchaseBatch batch, List<ProductDescriptor> answers) throws JSONException {
        for (PurchaseReceipt receipt : batch.receipts) {
            JSONObject store = new JSONObject(receipt.purchaseData);
            if (paid.contains(store.getString("productId"))) {
                AddPurchaseMessage purchase = new AddPurchaseMessage(batch.signature, store.optString("orderId"), store.getString("productId"),
                        store.optLong("purchaseTime", System.currentTimeMillis()), "PURCHASED", store.optString("developerPayload"),
                        receipt.purchaseToken, batch.productId);
                held.put(receipt.purchaseToken, purchase);
                answers.add(purchase);
            }
        }
    }

    /** The configuration of each provider that the request names, per service. */
    private NestedMapAction serviceConfig(Map<?, ?> groups) throws JSONException {
        JSONObject config = data.getJSONObject("serviceConfig");
        Map<String, Map<String, TranscodableHashMap<String, String>>> entries = new HashMap<>();
        for (Map.Entry<?, ?> group : groups.entrySet()) {
            String service = (String) group.getKey();
            JSONObject providers = config.optJSONObject(service);
            Map<String, TranscodableHashMap<String, String>> byProvider = new HashMap<>();
            for (Object provider : (Collection<?>) group.getValue()) {
                JSONObject values = providers == null ? null : providers.optJSONObject((String) provider);
                if (values != null) {
                    TranscodableHashMap<String, String> map = new TranscodableHashMap<>();
                    for (Iterator<String> keys = values.keys(); keys.hasNext();) {
                        String key = keys.next();
                        map.put(key, values.getString(key));
                    }
                    byProvider.put((String) provider, map);
                }
            }
            entries.put(service, byProvider);
        }
        NestedMapAction action = new NestedMapAction();
        action.entries = entries;
        return action;
    }

    /**
     * A plug-in purchase (PurchaseFlowSpi): the ticket request gets the ticket, the item's internal id
     * + 2000; the delivered result of that ticket gets the purchase, added to the cache and handed to
     * the game's callback, if setPaid named the item, else cancelled. The purchase carries the developer
     * payload that the ticket request sent (its productCode).
     */
    private void pluginPurchase(ProductDescriptor request, List<ProductDescriptor> answers) throws JSONException {
        if (request instanceof PurchaseDetailsAction details) {
            payloads.put(details.quantity + 2000, details.productCode);
            answers.add(new PurchaseTicket(details.quantity + 2000));
        } else if (request instanceof DeliverPurchaseResultAction delivered) {
            int ticket = delivered.value;
            String itemId = data.getJSONObject("itemsByInternalId").getString(String.valueOf(ticket - 2000));
            PurchaseResultMessage result = new PurchaseResultMessage();
            // DeliverPurchaseResultActionExecutor builds Purchase(purchaseId, productId, orderId, ..., signature, itemType):
            // type, order id, item id, ..., token, provider
            result.purchaseId = "IN_APP";
            result.productId = "plugin-" + ticket;
            result.orderId = itemId;
            result.purchaseTime = System.currentTimeMillis();
            result.purchaseState = paid.contains(itemId) ? "PURCHASED" : "CANCELED";
            result.signature = "token-" + ticket;
            result.developerPayload = payloads.get(ticket);
            result.itemType = delivered.key;
            if (paid.contains(itemId)) {
                answers.add(new AddPurchaseMessage("IN_APP", result.productId, itemId, result.purchaseTime, "PURCHASED",
                        payloads.getOrDefault(ticket, ""), result.signature, result.itemType));
            }
            answers.add(result);
        }
    }

    /** The operator identity check's answer: the user's consumer and channel ids ("identification"), which the client stores. */
    private void identification(ProductDescriptor request, List<ProductDescriptor> answers) throws JSONException {
        if (request instanceof EmptyFlowB) {
            JSONObject user = data.getJSONObject("identification");
            answers.add(new ItemListStep(Arrays.asList(new StringValue(SettingKeys.CONSUMER_ID, user.getString("consumerId")),
                    new IntegerProperty(SettingKeys.CHANNEL_ID, user.getInt("channelId")))));
            answers.add(new MarkerStep());
        }
    }

    /** The answer to the ticket ids the client sends as it starts: the session's ticket and transaction ids, which the client stores and purchase requests carry. */
    private void session(ProductDescriptor request, List<ProductDescriptor> answers) {
        if (request instanceof PurchaseTicketIdsAction) {
            answers.add(new ItemListStep(Arrays.asList(new IntegerProperty(PropertyKeys.PURCHASE_TICKET_ID, ((PurchaseTicketIdsAction) request).ticketId),
                    new StringValue(PropertyKeys.TRANSACTION_ID, "tx-" + received.size()))));
            answers.add(new MarkerStep());
        }
    }

    /** Sets an attribute of a start-up module's settings, over data.json's "startupModules". */
    public void setModuleAttribute(String module, String key, String value) {
        moduleAttributes.computeIfAbsent(module, k -> new ConcurrentHashMap<>()).put(key, value);
    }

    private final Map<String, Map<String, String>> moduleAttributes = new ConcurrentHashMap<>();

    /**
     * The start-up answers: to the launcher's request for its modules' settings, the settings of each
     * module the request names ("startupModules"); to the OBB request, the OBB status ("obb"), which
     * the client stores as it comes.
     */
    private void startup(ProductDescriptor request, List<ProductDescriptor> answers) throws JSONException {
        if (request instanceof ImageInfoModule) {
            JSONObject modules = data.getJSONObject("startupModules");
            Map<String, TranscodableHashMap<String, String>> entries = new HashMap<>();
            for (Object module : ((ImageInfoModule) request).imageInfos.keySet()) {
                JSONObject values = modules.optJSONObject((String) module);
                TranscodableHashMap<String, String> map = new TranscodableHashMap<>();
                for (Iterator<String> keys = values == null ? new ArrayList<String>().iterator() : values.keys(); keys.hasNext();) {
                    String key = keys.next();
                    map.put(key, values.getString(key));
                }
                map.putAll(moduleAttributes.getOrDefault(module, new HashMap<>()));
                entries.put((String) module, map);
            }
            // the screens' texts first, as the client keeps them in its store before the modules run
            TranscodableHashMap<String, String> texts = new TranscodableHashMap<>();
            JSONObject startupTexts = data.getJSONObject("startupTexts");
            for (Iterator<String> keys = startupTexts.keys(); keys.hasNext();) {
                String key = keys.next();
                texts.put(key, startupTexts.getString(key));
            }
            answers.add(new ItemListStep(Arrays.asList(new HashMapValue(RecordKeys.STRINGS, texts))));
            answers.add(new MarkerStep());
            TranscodableMapModule answer = new TranscodableMapModule();
            answer.entries = entries;
            answers.add(answer);
        } else if (request instanceof ObbExpansionInfo) {
            answers.add(new ItemListStep(Arrays.asList(new StringValue(ObbStorageKeys.OBB_DATA, data.getJSONObject("obb").toString()))));
            answers.add(new MarkerStep());
        }
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /**
     * Starts the stand-in with the settings of stubs/backend/backend.properties and runs until stopped;
     * with the arguments "asset PACKAGE FILE", writes that package's store asset pointing at it instead.
     */
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("stubs/backend/backend.properties")) {
            settings.load(in);
        }
        int port = Integer.parseInt(System.getProperty("backend.port", settings.getProperty("port")));
        if (args.length == 3 && "asset".equals(args[0])) {
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/acs";
            try (FileOutputStream out = new FileOutputStream(args[2])) {
                out.write(settingsAsset(args[1], url, Integer.parseInt(settings.getProperty("timeout"))));
            }
            return;
        }
        BackendStandIn backend = new BackendStandIn(port, new File(settings.getProperty("data")));
        System.out.println("Backend stand-in listening at " + backend.start());
        Thread.currentThread().join();
    }
}
