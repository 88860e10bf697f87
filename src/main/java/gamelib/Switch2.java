/*
 * Fetches a remote JSON configuration on a background thread and serves typed lookups from it.
 * init stores the key and callback, then a new thread posts {"id": skey} to the configured
 * endpoint. A response with code 0 has its data object stored in cfg, and the callback then runs
 * on that thread whether or not loading succeeded. Until cfg is set, the getters return fixed
 * fallbacks.
 */
package gamelib;

import android.graphics.Point;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class Switch2 {

    final static String cfg_url = "https://ga.switch-config.example/adCtrl/agd/conf";

    /**
     * 数据存储
     */
    static volatile JSONObject cfg;

    /**
     * 获取是否完成状态
     */
    public static boolean isReady() {
        return cfg != null;
    }

    /**
     * 按键读取整数配置
     *
     * @return 未就绪或出错时返回 -1
     */
    public static int getInt(String key) {
        if (isReady()) {
            try {
                // Values are read as strings and parsed, so "12" gives 12, while a missing key or
                // non-numeric text falls through to -1.
                return Integer.parseInt(cfg.getString(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    public static Point getPoint(String key) {
        if (isReady()) {
            try {
                // Expects "x,y": "10, 20" gives Point(10, 20). A missing second part or a bad
                // number gives (-1, -1).
                String[] ps = cfg.getString(key).split(",");
                return new Point(Integer.parseInt(ps[0].trim()), Integer.parseInt(ps[1].trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new Point(-1, -1);
    }


    public static int getValue(String key, final int index) {
        if (isReady()) {
            try {
                // Picks the index-th comma-separated integer without trimming. On any failure it
                // falls back to defs, so index 2 gives 900. An index outside 0 to 2 makes the
                // fallback itself throw ArrayIndexOutOfBoundsException.
                return Integer.parseInt(cfg.getString(key).split(",")[index]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final int[] defs = {2, 1, 900};
        return defs[index];
    }

    public interface InitCall {
        public void switchResult(JSONObject cfg);
    }

    static void callback() {
        // The callback receives cfg, which is null when loading failed.
        if (initCall != null)
            initCall.switchResult(cfg);
    }

    static String skey = "";
    static InitCall initCall;

    public static void init(final String skey, final InitCall call) {
        Switch2.skey = skey;
        initCall = call;

        new Thread() {
            @Override
            public void run() {
                synchronized (this) {
                    loadCfg();
                }
            }
        }.start();
    }

    private static void loadCfg() {
        JSONObject pkg = new JSONObject();
        try {
            pkg.put("id", skey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // 创建URL对象
            URL url = new URL(System.getProperty("switch2.cfg_url", cfg_url));
            // 获取URLConnection对象
            URLConnection conn = url.openConnection();
            // 设置通用的请求属性
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setDoOutput(true);
            // 建立到资源的实际连接
            OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
            out.write(pkg.toString());
            out.flush();
            // 创建BufferedReader输入流来读取URL的响应
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line = null;
            StringBuilder sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            JSONObject resultJ = new JSONObject(sb.toString());

            // A missing "code" throws JSONException into the catch below. A non-zero code still
            // reaches callback, with cfg left unchanged.
            int code = resultJ.getInt("code");
            if (code == 0) {
                cfg = resultJ.getJSONObject("data");
            }

            out.close();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called once after the try, so each load attempt ends with exactly one callback, even
        // when the callback itself throws.
        callback();
    }
}
