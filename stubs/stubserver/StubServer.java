// Stand-in for the app's servers, which cannot be had: the hosts in Constants (HOST_URL, HOST_URL_OTHER,
// HOST_URL_JH, IMAGE_URL), the absolute report URLs in HYSService, the image host of the adapters, the pay
// URL of CashierActivity and the PDF and APK downloads.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * A small working replacement of the app's server: a JDK HttpServer on 127.0.0.1 that answers each
 * HYSService call the app makes, and the downloads, from seed.json (beside this class on the class path)
 * and what the app writes, kept in memory until reset(). start() points the JVM proxy setting at it, so a
 * request for any of the app's fixed hosts arrives here with its whole URL; the call is found by method
 * and path, past whatever prefix (app-mgp/, interChg/, hys-cms-controller/ ...) stands before the path
 * HYSService declares. Replies are retrofit2.Resp JSON: 200 with the data, 201 for an empty page, 500 and
 * a message for a refusal, 401 for a call under app/ without the token of a login. The pages that the
 * app's WebViews load are small HTML pages of the records they name, and the files are those the state
 * holds; an address of nothing held answers 404.
 */
public final class StubServer {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";
    private static final Pattern FILE_PART = Pattern.compile("filename=\"([^\"]*)\".*?\r\n\r\n", Pattern.DOTALL);
    private static StubServer sRunning;

    private final Map<String, Function<Req, Object>> mCalls = new HashMap<>();
    private final Random mRandom = new Random();
    private HttpServer mHttp;
    /**
     * The seed's tables plus what the app wrote, the login tokens (token to user id), the SMS codes and the
     * uploaded pictures (path to bytes).
     */
    private JSONObject mDb;
    private int mSeq;

    private StubServer() {
        routes();
        reset();
    }

    /**
     * Starts the server on a free port, once per JVM (later calls return the running one), and points
     * http.proxyHost and http.proxyPort at it.
     */
    public static synchronized StubServer start() throws IOException {
        if (sRunning == null) {
            StubServer server = new StubServer();
            server.mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.mHttp.createContext("/", server::serve);
            server.mHttp.start();
            sRunning = server;
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sRunning.port()));
        return sRunning;
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /** Puts the state back to the seed: accounts, records, logins, codes and pictures written since are gone. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            mDb = JSON.parseObject(in, JSONObject.class, Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        mDb.put("tokens", new JSONObject());
        mDb.put("codes", new JSONObject());
        mDb.put("files", new JSONObject());
        mSeq = 100;
        // The doctors' schedules count days from today, so the signal sources (号源) get their dates here.
        JSONArray signals = new JSONArray();
        for (JSONObject doctor : rows("doctors")) {
            for (Object o : doctor.getJSONArray("schedule")) {
                JSONObject at = (JSONObject) o;
                String period = at.getString("period");
                signals.add(pick(doctor, "yydm", "ksdm", "ysdm", "ysmc", "ghf")
                        .fluentPut("pbmxid", signals.size() + 1).fluentPut("yysjd", period)
                        .fluentPut("yyrq", day(at.getIntValue("day"), "yyyyMMdd"))
                        .fluentPut("hysjd", "上午".equals(period) ? "08:00-12:00" : "14:00-17:30")
                        .fluentPut("hyzs", at.getIntValue("total")));
            }
        }
        mDb.put("signals", signals);
    }

    /** The last SMS code sent to a mobile number, which a test types where a user would. */
    public synchronized String sentCode(String mobile) {
        return mDb.getJSONObject("codes").getString(mobile);
    }

    /** The account registered under a login name, with the area codes it was registered in. */
    public synchronized JSONObject account(String loginName) {
        return first("accounts", "loginName", loginName);
    }

    /** The dispatcher table: each HYSService call the app makes, by method and declared path. */
    private void routes() {
        // Accounts
        // The code goes to the phone alone: the answer names the number it went to, never the code.
        on("POST", "appanon/rd/base/sendCode", r -> {
            String code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
            mDb.getJSONObject("codes").put(r.s("mobile"), code);
            return ok(r.s("mobile"));
        });
        // RegisterActivity goes on only when this answers 200 without data.
        on("POST", "appanon/rd/base/check", r -> first("accounts", "loginName", r.s("mobile")) != null
                ? fail("该手机号已注册")
                : r.s("validCode").equals(sentCode(r.s("mobile"))) ? ok(null) : fail("验证码错误"));
        on("POST", "appanon/rd/base/register", this::register);
        on("POST", "appanon/rd/base/login", r -> {
            JSONObject account = first("accounts", "loginName", r.s("loginName"));
            return account == null || !account.getString("password").equals(r.s("password"))
                    ? fail("用户名或密码错误") : ok(session(account));
        });
        on("POST", "app/patient/modfiyPwd.do", r -> update(first("accounts", "user.id", r.s("userId"),
                "password", r.s("oldPassword")), "原密码错误", "password", r.s("newPassword")));
        on("POST", "app/patient/modifyMobile.do", this::changeMobile);
        on("GET", "appanon/base/data/getArea", r -> rows("areas").stream()
                .filter(a -> r.s("parentCode").isEmpty() || r.s("parentCode").equals(a.getString("parentCode")))
                .filter(a -> r.s("Level").isEmpty() || r.s("Level").equals(a.getString("level")))
                .map(a -> pick(a, "code", "name")).collect(Collectors.toList()));
        on("POST", "appanon/base/upload/uploadImg", r -> {
            String name = r.s("file");
            String type = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.'));
            String url = "upload/" + nextId() + type;
            mDb.getJSONObject("files").put(url, r.file);
            return ok(new JSONObject().fluentPut("fileUrl", url));
        });
        on("POST", "hys-lollipop/api/web/posmobile/version",
                r -> ok(with(mDb.getJSONObject("version")).fluentPut("md5", md5(apk()))));

        // Home, news and messages
        on("POST", "appanon/base/carouselfigure/getAppCarouselfigureByType",
                r -> ok(where("banners", "imgType", r.s("imgType"))));
        on("POST", "appanon/rd/base/event", r -> page(rows("events"), r.s("pageNo"), r.s("pageSize")));
        on("POST", "appanon/rd/jm/hcInfo/list", r -> page(rows("news"), r.s("pageNum"), r.s("pageSize")));
        on("POST", "app/fd/fmInnerMsg/msgListDataCount",
                r -> ok(where("notices", "recep_id", r.s("user_id"), "read_flag", "0").size()));
        on("POST", "app/fd/fmInnerMsg/msgListData",
                r -> page(where("notices", "recep_id", r.s("user_id")), r.s("page"), r.s("pageSize")));
        on("POST", "app/fd/fmInnerMsg/setReaded", r -> update(first("notices", "msg_id", r.s("msg_id"),
                "recep_id", r.s("user_id")), "消息不存在", "read_flag", "1"));

        // Service packages, signing, family doctors and comments
        on("POST", "appanon/rd/service/allSerPacks", r -> ok(rows("packages")));
        on("POST", "appanon/rd/service/serPackDetial", r -> {
            JSONObject pack = first("packages", "servicepackid", r.s("servicepackid"));
            return ok(pack == null ? null : pack.getJSONArray("services").stream()
                    .map(s -> with(pick(pack, "servicepackid", "servicepackname"), (JSONObject) s))
                    .collect(Collectors.toList()));
        });
        on("POST", "appanon/rd/service/serPacks", r -> ok(where("signs", "iden", r.s("iden")).stream()
                .map(s -> with(s, pick(pack(s), "servicepackname"))).collect(Collectors.toList())));
        on("POST", "appanon/rd/service/serPackDetail", this::signDetail);
        on("POST", "appanon/rd/mine/mySignList", r -> ok(where("signs", "iden", r.s("iden")).stream()
                .map(s -> with(s, pick(pack(s), "servicepackname")).fluentPut("medical", s.get("icpname"))
                        .fluentPut("status", s.getString("end_time").compareTo(now()) < 0 ? "已到期" : "已签约"))
                .collect(Collectors.toList())));
        on("POST", "appanon/rd/service/serviceAssess", this::comment);
        on("POST", "appanon/rd/mine/myAssessList", r -> ok(rows("comments").stream()
                .filter(c -> first("signs", "regid", c.getString("regid"), "iden", r.s("iden")) != null)
                .collect(Collectors.toList())));
        on("POST", "appanon/rd/myFam/examinList", r -> ok(where("examinations", "iden", r.s("iden"))));
        on("POST", "appanon/rd/myFam/archives", r -> ok(where("archives", "identityno", r.s("iden"))));
        on("POST", "appanon/rd/myFam/visitList", r -> ok(where("followups", "iden", r.s("iden"))));
        on("GET", "appanon/rd/myFam/examinDetail", r -> record("体检记录", where("examinations",
                "iden", r.s("iden"), "healthcheckid", r.s("healthcheckid"))));
        on("GET", "appanon/rd/myFam/visitDetail", r -> record("随访记录", where("followups",
                "iden", r.s("iden"), "visitid", r.s("visitid"))));
        on("POST", "appanon/rd/myFam/getHospByName", r -> ok(hospitals(r.s("hospname"))));
        on("POST", "appanon/rd/myFam/getHospList",
                r -> page(rows("hospitals"), r.s("pageNo"), r.s("pageSize")));
        on("POST", "appanon/rd/myFam/getTeamsByHosp",
                r -> ok(where("teams", "membericpcode", r.s("membericpcode"))));
        on("POST", "appanon/rd/myFam/getDocsByTeam", r -> ok(members(where("teams",
                "membericpcode", r.s("membericpcode"), "serviceteamid", r.s("serviceteamid")))));
        // The family doctors of a resident: the members of the teams of their signings.
        on("POST", "appanon/rd/myFam/myDoctorList", r -> ok(members(where("signs", "iden", r.s("idcard"))
                .stream().map(s -> first("teams", "serviceteamid", s.getString("serviceteamid")))
                .distinct().collect(Collectors.toList()))));

        // Registration (挂号), visit booking (预约就诊) and their records
        on("POST", "appanon/rd/appoint/queryAppointHospital", r -> ok(rows("hospitals")));
        on("POST", "appanon/rd/appoint/queryAppointHospdept", r -> ok(where("departments", "yydm", r.s("yydm"))));
        on("POST", "appanon/rd/appoint/queryAppointDoctor",
                r -> ok(where("doctors", "yydm", r.s("yydm"), "ksdm", r.s("ksdm"))));
        on("POST", "appanon/rd/appoint/queryAppointDoctorSignal", r -> ok(where("signals",
                "yydm", r.s("yydm"), "ksdm", r.s("ksdm"), "ysdm", r.s("ysdm")).stream()
                .map(this::signal).collect(Collectors.toList())));
        on("POST", "appanon/rd/appoint/queryAppointOneDaySignal", r -> ok(where("signals",
                "yydm", r.s("yydm"), "ksdm", r.s("ksdm"), "yyrq", r.s("yyrq")).stream()
                .map(this::signal).collect(Collectors.toList())));
        // The registrations already made, always a list: ChooseNumberActivity builds its hourly slots
        // only on a list and takes none as no slots at all.
        on("POST", "appanon/rd/mine/allAppoinListByHospital", r -> ok(where("appointments",
                "serviceType", "02", "appHosptial", r.s("yydm"), "appDept", r.s("ksdm")).stream()
                .filter(a -> !"2".equals(a.getString("registerStatus"))
                        && a.getString("registerDate").substring(0, 10).replace("-", "").equals(r.s("yyrq")))
                .map(a -> pick(a, "id", "registerDate", "registerTime")).collect(Collectors.toList())));
        on("POST", "appanon/rd/appoint/appointCommit", this::appointCommit);
        on("POST", "appanon/rd/mine/myAppoinList", r -> page(where("appointments",
                "serviceType", r.s("type"), "registerUser", r.s("userId")), r.s("pageNo"), r.s("pageSize")));
        on("POST", "appanon/rd/appoint/cancelAppointOrder", r -> update(first("appointments", "registerNo",
                r.s("registerNo"), "registerUser", r.s("userId")), "订单不存在", "registerStatus", "2",
                "registerStatusLabel", "已取消"));
        on("POST", "appanon/rd/appoint/getExpiredTime", r -> ok(mDb.getString("payExpireSeconds")));
        on("POST", "appanon/jm/orderPay/getPayInfo", this::payInfo);
        on("POST", "app/rd/bookTreat/patientList", r -> ok(where("patients", "userId", r.s("userId"))));
        on("POST", "app/rd/bookTreat/addPatient", r -> {
            if (first("patients", "userId", r.s("userId"), "idCard", r.s("idCard")) != null) {
                return fail("该就诊人已添加");
            }
            rows("patients").add(pick(r.p, "userId", "name", "idCard", "cellphone")
                    .fluentPut("id", nextId()).fluentPut("sex", sex(r.s("idCard"))));
            return ok(null);
        });
        on("POST", "app/rd/bookTreat/delPatient", r -> remove("patients", r.s("patientId")));
        on("POST", "app/rd/bookTreat/addBookTreat", this::bookTreat);
        on("POST", "app/rd/bookTreat/treatType", r -> ok(rows("treatTypes")));
        on("POST", "app/rd/bookTreat/hospDeptList", r -> ok(where("departments", "yydm", r.s("hospitalId"))
                .stream().map(d -> pick(d, "id=ksdm", "deptName=ksmc")).collect(Collectors.toList())));
        on("POST", "app/rd/bookTreat/hospList",
                r -> page(hospitals(r.s("hospitalName")), r.s("pageNo"), r.s("pageSize")));

        // Visit records and reports of a resident
        on("POST", "jkdx/medical/getMediclRecords.json", r -> ok(where("visits", "sfz", r.s("sfz"))));
        on("POST", "jkdx/medical/getMediclRecordsInfo.json",
                r -> ok(where("visits", "visitId", r.s("visit_id"), "jgbm", r.s("jgbm"))));
        on("POST", "jkdx/medical/getCfls.json", r -> {
            JSONObject visit = first("visits", "visitId", r.s("visit_id"), "patientId", r.s("patient_id"));
            return ok(visit == null ? null : visit.get("advices"));
        });
        on("POST", "appanon/rd/report/diseaseList", r -> ok(where("chronic", "idCard", r.s("idCard"))));
        on("GET", "appanon/rd/report/diseaseDetail", r -> record("慢病评估", where("chronic", "idCard", r.s("idCard"))));
        on("POST", "httpservice/ecgJcbgList", r -> ok(where("ecgs", "idCard", r.s("idCard"))));
        // The detail is a JSON text, which XinDianDetailActivity turns into its rows.
        on("POST", "httpservice/ecgJcbgDetail", r -> {
            JSONObject ecg = first("ecgs", "id", r.s("id"), "orgcode", r.s("orgcode"));
            return ok(ecg == null ? null : ecg.getJSONObject("detail").toJSONString());
        });
        // The page XinDianH5Activity loads: the report's PDF, on the host the call came to.
        on("POST", "appanon/rd/report/inspectDetail", r -> {
            JSONObject ecg = first("ecgs", "id", r.s("diagnoseid"));
            return ok(ecg == null ? null
                    : r.origin + "/interChg/upload/id/" + ecg.getJSONObject("detail").getString("ecg_report"));
        });
        on("POST", "cis/ris/dongxiang/list", r -> ok(reports("imaging", "name", r)));
        on("POST", "cis/ris/dongxiang/doc", r -> {
            JSONObject report = first("imaging", "id", r.s("reportId"));
            return ok(report == null ? null : Collections.singletonList(report.get("detail")));
        });
        on("POST", "cis/lis/dongxiang/list", r -> ok(reports("labs", "patientName", r)));
        // Each result row carries the report's header, which JianYanDetailActivity reads from the first.
        on("POST", "cis/lis/dongxiang/doc", r -> {
            JSONObject lab = first("labs", "id", r.s("reportId"));
            return ok(lab == null ? null : lab.getJSONArray("results").stream().map(x -> with(pick(lab,
                    "senderName", "approvaler", "sendTime", "createTime"), (JSONObject) x))
                    .collect(Collectors.toList()));
        });

        // Blood pressure and blood sugar
        on("POST", "app/fd/fmBloodpressRecord/save", r -> {
            JSONObject b = JSON.parseObject(r.s("bloodInfo"), Feature.OrderedField);
            rows("pressures").add(b.fluentPut("id", nextId()).fluentPut("bloodGrade",
                    pressureGrade(b.getIntValue("highBlood"), b.getIntValue("lowBlood"))));
            return ok(null);
        });
        on("POST", "app/fd/fmBloodpressRecord/getBloodpressRecordHistory", this::pressureHistory);
        on("POST", "app/fd/fmBloodpressRecord/delete", r -> remove("pressures", r.s("id")));
        on("POST", "app/fd/fmBloodpressRecord/getBloodpressRecord", this::pressureFigures);
        on("POST", "app/fd/fmBloodSugarRecord/saveBloodSugarRecordInfo", r -> {
            JSONObject s = JSON.parseObject(r.s("bloodSugarInfo"), Feature.OrderedField);
            int frame = s.getIntValue("fmBloodSugarTimeFrame");
            rows("sugars").add(s.fluentPut("id", nextId()).fluentPut("fmBloodSugarTimeFrame", frame)
                    .fluentPut("fmBloodSugarStatus", sugarGrade(s.getDoubleValue("bloodSugarValue"), frame)));
            return ok(null);
        });
        on("POST", "app/fd/fmBloodSugarRecord/queryLatelyAndTodayRecordBloodSugarInfo", this::sugarFigures);
        on("POST", "app/fd/fmBloodSugarRecord/queryHistoryRecordBloodSugarInfo", this::sugarDay);
        on("POST", "app/fd/fmBloodSugarRecord/deleteBloodSugarInfo", r -> remove("sugars", r.s("id")));
        // A tab without a record in seven days answers no data, so the chart drops the previous tab's line.
        on("POST", "app/fd/fmBloodSugarRecord/querySevenBloodSugarInfo", r -> {
            List<JSONObject> week = since(series("sugars", "fmPatientId", r.s("fmPatientId"),
                    "fmBloodSugarTestingTime"), "fmBloodSugarTestingTime", -6).stream()
                    .filter(s -> s.getString("fmBloodSugarTimeFrame").equals(r.s("fmBloodSugarTimeFrame")))
                    .collect(Collectors.toList());
            return ok(week.isEmpty() ? null : week);
        });

        // Self-diagnosis (gender "0" male, "1" female; a row without a gender is for both)
        on("POST", "appanon/fd/kangfuzi/bodyParts", r -> ok(forGender(rows("bodyParts"), r.s("gender"))));
        on("POST", "appanon/fd/kangfuzi/bodyToDetail", this::bodySymptoms);
        on("POST", "appanon/fd/kangfuzi/diagnoseList", this::diagnose);
        on("POST", "appanon/fd/kangfuzi/illnessInfo", r -> {
            JSONObject illness = first("illnesses", "name", r.s("query"));
            return illness == null ? fail("暂无该疾病的资料") : ok(illness);
        });
        on("POST", "appanon/fd/kangfuzi/checkItems", this::checkItems);
        on("POST", "appanon/fd/kangfuzi/symptomTips", r -> {
            List<String> names = new ArrayList<>();
            for (JSONObject s : rows("symptoms")) {
                names.add(s.getString("name"));
                names.addAll(s.getJSONArray("child").toJavaList(String.class));
            }
            return ok(new JSONObject().fluentPut("sug_list", names.stream()
                    .filter(n -> n.contains(r.s("query"))).collect(Collectors.toList())));
        });
    }

    private void on(String method, String path, Function<Req, Object> call) {
        mCalls.put(method + " " + path, call);
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String method = exchange.getRequestMethod();
        String path = uri.getPath().replaceAll("/+$", "");
        Req r = new Req();
        r.origin = uri.getScheme() + "://" + uri.getRawAuthority();
        r.token = exchange.getRequestHeaders().getFirst("token");
        form(uri.getRawQuery(), r.p);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            // A file's bytes run from the blank line after its part's headers to the next boundary.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Matcher file = FILE_PART.matcher(text);
            boolean found = file.find();
            r.p.put("file", found ? file.group(1) : "");
            r.file = found ? Arrays.copyOfRange(body, file.end(),
                    text.indexOf("\r\n--" + contentType.split("boundary=")[1], file.end())) : null;
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        String call = call(method, path);
        Object data = null;
        byte[] reply = null;
        synchronized (this) {
            if (call != null) {
                data = call.startsWith(method + " app/")
                        && !mDb.getJSONObject("tokens").containsKey(r.token)
                        ? resp(401, "登录已失效，请重新登录", null) : mCalls.get(call).apply(r);
            } else if ("GET".equals(method)) {
                data = file(uri.toString(), path);
            }
            if (data instanceof Body) {
                reply = ((Body) data).bytes;
            } else if (data != null) {
                reply = JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect)
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type",
                data instanceof Body ? ((Body) data).type : "application/json;charset=UTF-8");
        // OkHttp pools a connection by host, not by proxy: one kept open here would carry a later call
        // past a proxy setting that points elsewhere (at network.ServerTest's own server).
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply != null) {
                out.write(reply);
            }
        }
    }

    /** The table key for a request: its declared path is the path itself or what follows a prefix. */
    private String call(String method, String path) {
        for (int slash = path.indexOf('/'); slash >= 0; slash = path.indexOf('/', slash + 1)) {
            String call = method + " " + path.substring(slash + 1);
            if (mCalls.containsKey(call)) {
                return call;
            }
        }
        return null;
    }

    // Calls with more to them than a lookup

    private Object register(Req r) {
        if (first("accounts", "loginName", r.s("loginName")) != null) {
            return fail("该手机号已注册");
        }
        String id = nextId();
        JSONObject user = pick(r.p, "name", "no", "mobile", "photo").fluentPut("id", id)
                .fluentPut("sex", sex(r.s("no"))).fluentPut("imNo", "jm" + r.s("mobile"))
                .fluentPut("imPass", "im" + id);
        JSONObject account = pick(r.p, "loginName", "password", "townCode", "villageCode")
                .fluentPut("patientId", "P" + id).fluentPut("user", user);
        rows("accounts").add(account);
        return ok(session(account));
    }

    /**
     * Moves the logged-in account of the id, whose phone and password were given, to the new phone that
     * the code last sent went to and that no other account holds.
     */
    private Object changeMobile(Req r) {
        JSONObject account = first("accounts", "user.id", r.s("userId"), "user.mobile", r.s("oldMobile"),
                "password", r.s("password"));
        if (account == null || !r.s("userId").equals(mDb.getJSONObject("tokens").getString(r.token))) {
            return fail("手机号或密码错误");
        }
        if (!r.s("validCode").equals(sentCode(r.s("mobile")))) {
            return fail("验证码错误");
        }
        if (first("accounts", "loginName", r.s("mobile")) != null) {
            return fail("该手机号已注册");
        }
        account.put("loginName", r.s("mobile"));
        account.getJSONObject("user").put("mobile", r.s("mobile"));
        return ok(null);
    }

    /** The account as LoginEntity reads it, with a fresh token that calls under app/ must carry. */
    private JSONObject session(JSONObject account) {
        String token = UUID.randomUUID().toString();
        mDb.getJSONObject("tokens").put(token, account.getJSONObject("user").getString("id"));
        return pick(account, "patientId", "user").fluentPut("token", token);
    }

    /** A signing with its package's services (done so far), its check items and the comment tags. */
    private Object signDetail(Req r) {
        JSONObject sign = first("signs", "regid", r.s("regid"), "iden", r.s("iden"));
        if (sign == null) {
            return ok(null);
        }
        JSONObject pack = pack(sign);
        JSONObject finished = sign.getJSONObject("finished");
        return ok(new JSONObject(true)
                .fluentPut("service", pack.getJSONArray("services").stream()
                        .map(s -> with(sign, pick(pack, "servicepackname"), (JSONObject) s).fluentPut("finishnumber",
                                finished.getIntValue(((JSONObject) s).getString("serviceid"))))
                        .collect(Collectors.toList()))
                // An item shows the comment button ("0") until its doctor has a comment on this signing.
                .fluentPut("serItemDetail", sign.getJSONArray("items").stream()
                        .map(i -> with(pick(sign, "docname", "doccode", "icpname", "icpcode"), (JSONObject) i)
                                .fluentPut("status", where("comments", "regid", sign.getString("regid"),
                                        "doccode", sign.getString("doccode")).isEmpty() ? "0" : "1"))
                        .collect(Collectors.toList()))
                .fluentPut("evaluTagList", mDb.get("evaluTags")));
    }

    private Object comment(Req r) {
        JSONObject sign = first("signs", "regid", r.s("regid"));
        if (sign == null) {
            return fail("签约记录不存在");
        }
        JSONObject pack = pack(sign);
        JSONObject service = pack.getJSONArray("services").stream().map(s -> (JSONObject) s)
                .filter(s -> s.getString("serviceid").equals(r.s("serviceid"))).findFirst().orElse(new JSONObject());
        rows("comments").add(0, pick(r.p, "regid", "servicepackid", "serviceid", "docname", "doccode", "icpname",
                "icpcode", "commentlevel", "commentv=comment", "commentexplain").fluentPut("crtime", now())
                .fluentPut("servicename", service.get("servicename"))
                .fluentPut("servicepackname", pack.get("servicepackname")));
        return ok(null);
    }

    /** A registration (挂号) of a signal source, waiting to be paid; answers its order number. */
    private Object appointCommit(Req r) {
        JSONObject signal = first("signals", "pbmxid", r.s("pbmxid"));
        if (signal != null && signal(signal).getIntValue("wyyzs") <= 0) {
            return fail("该号源已约满");
        }
        JSONObject a = appointment("02", r.s("yhbh"), r.s("hzbh"), r.s("ghrq"), r.s("sjd"));
        if (a == null) {
            return fail("就诊人不存在");
        }
        // The hospital whose slots the app builds itself sends no signal (pbmxid 0) and no doctor.
        a.putAll(pick(r.p, "appHosptial=yydm", "appHospitalName=yymc", "appDept=ksdm", "appDeptName=ksmc",
                "pbmxid", "doctorId=ysdm", "appExpertName=ysmc"));
        if (signal != null) {
            a.fluentPut("doctorId", signal.get("ysdm")).put("appExpertName", signal.get("ysmc"));
        }
        a.fluentPut("registerStatus", "0").put("registerStatusLabel", "待支付");
        return ok(a.getString("registerNo"));
    }

    private Object bookTreat(Req r) {
        JSONObject a = appointment("01", r.s("userId"), r.s("patientId"), r.s("registerDate"), r.s("registerTime"));
        if (a == null) {
            return fail("就诊人不存在");
        }
        JSONObject type = first("treatTypes", "value", r.s("treatmentType"));
        a.putAll(pick(r.p, "appHosptial", "appHospitalName", "appDept", "appDeptName"));
        a.fluentPut("treatmentTypeLabel", type == null ? "" : type.get("label"))
                .fluentPut("registerStatus", "1").put("registerStatusLabel", "预约成功");
        return ok(null);
    }

    /**
     * A new reservation record (type "01" visit booking, "02" registration) of the user for one of their
     * visitors, first in the records; null when the visitor is not theirs. Dates become "yyyy-MM-dd HH:mm:ss".
     */
    private JSONObject appointment(String type, String userId, String patientId, String date, String time) {
        JSONObject visitor = first("patients", "id", patientId, "userId", userId);
        if (visitor == null) {
            return null;
        }
        String registerDate = date.replace('/', '-');
        JSONObject a = pick(visitor, "patientName=name", "patientCard=idCard")
                .fluentPut("id", nextId())
                .fluentPut("registerNo", ("02".equals(type) ? "GH" : "YY") + day(0, "yyyyMMdd") + mSeq)
                .fluentPut("serviceType", type).fluentPut("registerUser", userId).fluentPut("patientId", patientId)
                .fluentPut("registerDate", registerDate.length() == 10 ? registerDate + " 00:00:00" : registerDate)
                .fluentPut("registerTime", time).fluentPut("createDate", now());
        rows("appointments").add(0, a);
        return a;
    }

    /** A signal source with its free count: its total less the registrations of it not cancelled. */
    private JSONObject signal(JSONObject signal) {
        long booked = where("appointments", "pbmxid", signal.getString("pbmxid")).stream()
                .filter(a -> !"2".equals(a.getString("registerStatus"))).count();
        long free = signal.getIntValue("hyzs") - booked;
        return with(signal).fluentPut("wyyzs", free).fluentPut("wyyxhs", free);
    }

    /** The pay request of an order; the order stays unpaid, as no payment can be made here. */
    private Object payInfo(Req r) {
        JSONObject a = first("appointments", "registerNo", r.s("registerNo"), "registerUser", r.s("userId"));
        if (a == null || "2".equals(a.getString("registerStatus"))) {
            return fail("订单不存在或已取消");
        }
        String no = a.getString("registerNo");
        String result = "out_trade_no=" + no + "&total_amount=" + r.s("appExpense") + "&trade_status=WAIT_BUYER_PAY";
        if ("1".equals(r.s("paySource"))) {
            JSONObject weChat = new JSONObject(true).fluentPut("appid", "wx0000000000000000")
                    .fluentPut("partnerid", "1000000000")
                    .fluentPut("prepayid", "wx" + no).fluentPut("package", "Sign=WXPay")
                    .fluentPut("noncestr", UUID.randomUUID().toString().replace("-", ""))
                    .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            String sign = md5(weChat.toJSONString().getBytes(StandardCharsets.UTF_8));
            result = weChat.fluentPut("sign", sign).toJSONString();
        }
        return ok(new JSONObject().fluentPut("result", result));
    }

    /**
     * The records of the days asked for: all of them for the chart (extend1 "1" on the first of a day), and
     * a page of them, newest first, for the list.
     */
    private Object pressureHistory(Req r) {
        String to = r.s("endTime") + " 23:59:59";
        List<JSONObject> chart = new ArrayList<>();
        String lastDay = "";
        for (JSONObject b : series("pressures", "patientId", r.s("patientId"), "measureTime")) {
            String time = b.getString("measureTime");
            if (time.compareTo(r.s("beginTime")) >= 0 && time.compareTo(to) <= 0) {
                chart.add(with(b).fluentPut("extend1", time.startsWith(lastDay + " ") ? "0" : "1"));
                lastDay = time.substring(0, 10);
            }
        }
        List<JSONObject> history = new ArrayList<>(chart);
        Collections.reverse(history);
        return ok(new JSONObject(true).fluentPut("chooseTime", chart)
                .fluentPut("history", slice(history, r.s("pageNo"), r.s("pageSize"))));
    }

    /** The last measurement, today's counts by grade and the readings of the last seven days. */
    private Object pressureFigures(Req r) {
        List<JSONObject> all = series("pressures", "patientId", r.s("patientId"), "measureTime");
        int[] n = new int[5];
        for (JSONObject b : all) {
            if (b.getString("measureTime").startsWith(day(0, DAY))) {
                n[b.getIntValue("bloodGrade")]++;
            }
        }
        return ok(new JSONObject(true).fluentPut("last", all.isEmpty() ? null : all.get(all.size() - 1))
                .fluentPut("today", new JSONObject(true).fluentPut("numble", n[1]).fluentPut("high", n[2])
                        .fluentPut("low", n[3]).fluentPut("serious", n[4])
                        .fluentPut("count", n[1] + n[2] + n[3] + n[4]))
                .fluentPut("sevenDay", since(all, "measureTime", -6)));
    }

    /** The last reading and the counts of the day asked for by grade, each as "count,grade". */
    private Object sugarFigures(Req r) {
        List<JSONObject> all = series("sugars", "fmPatientId", r.s("fmPatientId"), "fmBloodSugarTestingTime");
        int[] n = new int[4];
        for (JSONObject s : all) {
            if (s.getString("fmBloodSugarTestingTime").startsWith(r.s("fmBloodSugarTestingTime"))) {
                n[s.getIntValue("fmBloodSugarStatus")]++;
            }
        }
        JSONArray today = new JSONArray();
        for (int grade = 0; grade < n.length; grade++) {
            if (n[grade] > 0) {
                today.add(new JSONObject().fluentPut("fmBloodSugarStatus", n[grade] + "," + grade));
            }
        }
        return ok(new JSONObject(true).fluentPut("Today", today).fluentPut("Lately",
                all.isEmpty() ? Collections.emptyList() : Collections.singletonList(all.get(all.size() - 1))));
    }

    /** A day's readings: for the chart the last of each of the seven time frames, for the list all, newest first. */
    private Object sugarDay(Req r) {
        List<JSONObject> day = series("sugars", "fmPatientId", r.s("fmPatientId"), "fmBloodSugarTestingTime").stream()
                .filter(s -> s.getString("fmBloodSugarTestingTime").startsWith(r.s("fmBloodSugarTestingTime")))
                .collect(Collectors.toList());
        if (day.isEmpty()) {
            return ok(null);
        }
        JSONArray chart = new JSONArray();
        for (int frame = 0; frame < 7; frame++) {
            JSONObject last = new JSONObject().fluentPut("fmBloodSugarTimeFrame", frame)
                    .fluentPut("bloodSugarValue", "");
            for (JSONObject s : day) {
                last = s.getIntValue("fmBloodSugarTimeFrame") == frame ? s : last;
            }
            chart.add(last);
        }
        List<JSONObject> list = new ArrayList<>(day);
        Collections.reverse(list);
        return ok(new JSONObject(true).fluentPut("ChartDataInfo", chart).fluentPut("DataInfo", list));
    }

    /**
     * Grades as the app shows them (Utils.getBloodPressureGradeDesc, the 偏低/正常/偏高/严重 counts): 4 serious
     * from 180/110, 2 high from 140/90, 3 low under 90/60, else 1 normal.
     */
    private static int pressureGrade(int high, int low) {
        return high >= 180 || low >= 110 ? 4 : high >= 140 || low >= 90 ? 2 : high < 90 || low < 60 ? 3 : 1;
    }

    /**
     * Grades as BloodSugarManageActivity shows them: 0 low under 3.9 mmol/L; 1 normal up to 6.1 before a
     * meal or sleep (even time frames) and 7.8 after a meal (odd ones); 3 serious from 11.1; else 2 high.
     */
    private static int sugarGrade(double value, int frame) {
        return value < 3.9 ? 0 : value <= (frame % 2 == 1 ? 7.8 : 6.1) ? 1 : value < 11.1 ? 2 : 3;
    }

    private Object bodySymptoms(Req r) {
        List<JSONObject> symptoms = new ArrayList<>();
        for (JSONObject s : forGender(where("symptoms", "position", r.s("query")), r.s("gender"))) {
            JSONArray child = new JSONArray();
            for (Object name : s.getJSONArray("child")) {
                child.add(new JSONObject().fluentPut("name", name));
            }
            symptoms.add(new JSONObject(true).fluentPut("name", s.get("name"))
                    .fluentPut("has_child", child.isEmpty() ? 0 : 1).fluentPut("child", child));
        }
        JSONArray found = new JSONArray();
        if (!symptoms.isEmpty()) {
            found.add(new JSONObject(true).fluentPut("position", r.s("query")).fluentPut("symptoms", symptoms));
        }
        return ok(new JSONObject(true).fluentPut("status", 0).fluentPut("symrst", found));
    }

    /** The illnesses that share a symptom with the query, weighted by the share of their symptoms asked for. */
    private Object diagnose(Req r) {
        List<String> asked = Arrays.asList(r.s("query").split(","));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject illness : forGender(rows("illnesses"), r.s("gender"))) {
            JSONArray symptoms = illness.getJSONArray("symptoms");
            long hits = symptoms.stream().filter(asked::contains).count();
            if (hits > 0) {
                found.add(new JSONObject(true).fluentPut("name", illness.get("name"))
                        .fluentPut("weight", (double) hits / symptoms.size()).fluentPut("haschild", 0)
                        .fluentPut("child", new JSONArray()));
            }
        }
        found.sort(Comparator.comparing((JSONObject o) -> o.getDoubleValue("weight")).reversed());
        return ok(new JSONObject(true).fluentPut("status", 0).fluentPut("rst", found));
    }

    /** The findings of the measurements entered, named as the illnesses' symptoms name them. */
    private Object checkItems(Req r) {
        JSONObject items = JSON.parseObject(r.s("items"));
        double metres = items.getDoubleValue("height") / 100;
        double rate = items.getDoubleValue("heartRate");
        List<String> found = new ArrayList<>();
        if (items.getDoubleValue("highBlood") >= 140 || items.getDoubleValue("lowBlood") >= 90) {
            found.add("血压偏高");
        }
        if (items.getDoubleValue("beforeSugar") >= 7.0 || items.getDoubleValue("afterSugar") >= 11.1) {
            found.add("血糖偏高");
        }
        if (items.getDoubleValue("bodyHeat") >= 37.3) {
            found.add("发热");
        }
        if (rate > 100 || rate > 0 && rate < 60) {
            found.add(rate > 100 ? "心动过速" : "心动过缓");
        }
        if (metres > 0 && items.getDoubleValue("weight") / (metres * metres) >= 28) {
            found.add("肥胖");
        }
        return ok(found.isEmpty() ? null : String.join(",", found));
    }

    // Pages and files

    /**
     * What a GET of no call is: a page that news or pages holds by its link (the article, the help,
     * agreement and policy pages), the PDF of the ECG report of that name, the update package, or a
     * picture under the image host's prod/: the bytes uploaded to its path, else one made for a path
     * that the state holds; null for anything else.
     */
    private Body file(String url, String path) throws IOException {
        for (String table : new String[]{"news", "pages"}) {
            JSONObject page = first(table, "link", url);
            if (page != null) {
                return html(page.getString("title"), Arrays.asList(page.getString("text").split("\n")));
            }
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        JSONObject ecg = path.endsWith("/upload/id/" + name) ? first("ecgs", "detail.ecg_report", name) : null;
        String picture = path.startsWith("/prod/") ? path.substring(6) : "";
        byte[] uploaded = mDb.getJSONObject("files").getBytes(picture);
        return ecg != null ? new Body("application/pdf", pdf(ecg))
                : path.endsWith(".apk") ? new Body("application/vnd.android.package-archive", apk())
                : uploaded != null ? new Body(URLConnection.guessContentTypeFromName(picture), uploaded)
                : picture.matches(".*\\.(png|jpe?g|gif|webp)") && holds(mDb, picture) ? new Body("image/png", png())
                : null;
    }

    /** The page of records, each field a line under the title; null when there is none. */
    private static Body record(String title, List<JSONObject> rows) {
        return rows.isEmpty() ? null : html(title, rows.stream().flatMap(row -> row.entrySet().stream())
                .map(field -> field.getKey() + "：" + field.getValue()).collect(Collectors.toList()));
    }

    /** A small UTF-8 HTML page: the title, as its heading too, and a paragraph for each line. */
    private static Body html(String title, List<String> lines) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (String line : lines) {
            page.append("<p>").append(line).append("</p>");
        }
        page.append("</body></html>");
        return new Body("text/html;charset=UTF-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Whether the text is a value in the node (an object or a list, at any depth) or the node itself. */
    private static boolean holds(Object node, String text) {
        Collection<?> parts = node instanceof Map ? ((Map<?, ?>) node).values()
                : node instanceof Collection ? (Collection<?>) node : Collections.emptyList();
        return text.equals(node) || parts.stream().anyMatch(part -> holds(part, text));
    }

    // Helpers

    private JSONObject pack(JSONObject sign) {
        return first("packages", "servicepackid", sign.getString("servicepackid"));
    }

    private List<JSONObject> hospitals(String name) {
        return rows("hospitals").stream().filter(h -> h.getString("name").contains(name)).collect(Collectors.toList());
    }

    /** The members of the given teams, each with its team's fields. */
    private List<JSONObject> members(List<JSONObject> teams) {
        List<JSONObject> members = new ArrayList<>();
        for (JSONObject team : teams) {
            for (JSONObject member : where("members", "serviceteamid", team.getString("serviceteamid"))) {
                members.add(with(team, member));
            }
        }
        return members;
    }

    /** Reports asked for by a person's name and birthday ("yyyy-MM-dd"), which their ID card number holds. */
    private List<JSONObject> reports(String table, String nameField, Req r) {
        return where(table, nameField, r.s("name")).stream()
                .filter(o -> o.getString("idCard").substring(6, 14).equals(r.s("birthday").replace("-", "")))
                .collect(Collectors.toList());
    }

    private static List<JSONObject> forGender(List<JSONObject> rows, String gender) {
        return rows.stream().filter(o -> !o.containsKey("gender") || o.getString("gender").equals(gender))
                .collect(Collectors.toList());
    }

    /** The rows of a patient, oldest first by the time field ("yyyy-MM-dd HH:mm:ss" sorts as text). */
    private List<JSONObject> series(String table, String patientField, String patientId, String timeField) {
        List<JSONObject> rows = where(table, patientField, patientId);
        rows.sort(Comparator.comparing(o -> o.getString(timeField)));
        return rows;
    }

    /** The rows whose time field is on or after the day offset days from today. */
    private static List<JSONObject> since(List<JSONObject> rows, String timeField, int offset) {
        return rows.stream().filter(o -> o.getString(timeField).compareTo(day(offset, DAY)) >= 0)
                .collect(Collectors.toList());
    }

    /** Sets fields of a row, or refuses with the message when there is no row. */
    private static Object update(JSONObject row, String missing, String... fieldsAndValues) {
        if (row == null) {
            return fail(missing);
        }
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return ok(null);
    }

    private Object remove(String table, String id) {
        return rows(table).removeIf(o -> id.equals(o.getString("id"))) ? ok(null) : fail("记录不存在");
    }

    @SuppressWarnings("unchecked")
    private List<JSONObject> rows(String table) {
        return (List<JSONObject>) (List<?>) mDb.getJSONArray(table);
    }

    /** The rows whose fields (a path such as "user.id" reaches into one) equal the values given after them. */
    private List<JSONObject> where(String table, String... fieldsAndValues) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                match &= fieldsAndValues[i + 1].equals(String.valueOf(JSONPath.eval(row, "$." + fieldsAndValues[i])));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    private JSONObject first(String table, String... fieldsAndValues) {
        List<JSONObject> found = where(table, fieldsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A new object of the named fields of source, in that order; "to=from" renames one. */
    private static JSONObject pick(Map<String, ?> source, String... names) {
        JSONObject picked = new JSONObject(true);
        for (String name : names) {
            String[] toFrom = name.split("=");
            picked.put(toFrom[0], source.get(toFrom[toFrom.length - 1]));
        }
        return picked;
    }

    /** A new object of all the fields of the parts; a later part's field wins. */
    private static JSONObject with(JSONObject... parts) {
        JSONObject all = new JSONObject(true);
        for (JSONObject part : parts) {
            all.putAll(part);
        }
        return all;
    }

    private static JSONObject resp(int code, String message, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
    }

    private static JSONObject ok(Object data) {
        return resp(200, "成功", data);
    }

    private static JSONObject fail(String message) {
        return resp(500, message, null);
    }

    /** One page of rows, or all when no page is asked for; an empty page is 201, as ListRespSubscriber reads it. */
    private static JSONObject page(List<JSONObject> rows, String page, String size) {
        List<JSONObject> part = slice(rows, page, size);
        return part.isEmpty() && !page.isEmpty() ? resp(201, "暂无数据", null) : ok(part);
    }

    /** Page numbers count from 1. */
    private static List<JSONObject> slice(List<JSONObject> rows, String page, String size) {
        if (page.isEmpty() || size.isEmpty()) {
            return rows;
        }
        int count = Integer.parseInt(size);
        int from = Math.min((Integer.parseInt(page) - 1) * count, rows.size());
        return rows.subList(from, Math.min(from + count, rows.size()));
    }

    private String nextId() {
        return String.valueOf(++mSeq);
    }

    private static String now() {
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
    }

    private static String day(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern, Locale.ROOT).format(calendar.getTime());
    }

    /** "1" male, "2" female, from the 17th digit of an 18-digit ID card number. */
    private static String sex(String idCard) {
        return idCard.length() != 18 ? "" : (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The picture of a path that the state holds: one blue square. */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 24 * 24; i++) {
            image.setRGB(i % 24, i / 24, 0x61A0FF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A minimal valid PDF of an ECG report, with the byte offsets of its cross-reference table counted: one
     * page that names the record, its ID card and date in Helvetica, and the person, the check and its
     * conclusion as the document's title (UTF-16 text).
     */
    private static byte[] pdf(JSONObject ecg) {
        JSONObject detail = ecg.getJSONObject("detail");
        String text = "BT /F1 14 Tf 72 770 Td (ECG report " + ecg.getString("id") + ", ID card "
                + detail.getString("idcard") + ", " + detail.getString("checkdate") + ") Tj ET";
        // A byte order mark first marks the title as UTF-16 text, and keeps its leading zero bytes in the hex.
        byte[] title = ("\uFEFF" + detail.getString("fullname") + " " + ecg.getString("name") + " "
                + detail.getString("conclusion")).getBytes(StandardCharsets.UTF_16BE);
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream",
                "<</Title<" + String.format("%x", new BigInteger(1, title)) + ">>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 7\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 7/Root 1 0 R/Info 6 0 R>>\nstartxref\n").append(start)
                .append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The update package: bytes that name the version; the version reply gives their MD5. */
    private byte[] apk() {
        return ("dxresident " + mDb.getJSONObject("version").getString("versionName")).getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One request: its query, form and multipart fields ("file" the file name, file its bytes), login token
     * and origin.
     */
    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String token;
        String origin;

        String s(String key) {
            String value = p.get(key);
            return value == null ? "" : value;
        }
    }

    /** A page or file to send, of its content type. */
    private static final class Body {
        final String type;
        final byte[] bytes;

        Body(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }
}
