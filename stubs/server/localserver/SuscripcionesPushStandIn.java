/*
 * Stands in for the publisher's private push-subscription server (the
 * ".../notificaciones_push/ws/api/rest/v1/servicio_suscripcion/" calls of notifications.PrivateServer):
 * keeps each registered device token and the services it is subscribed to in memory. A token must
 * be registered (or moved to by a token update) before its subscriptions can change.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class SuscripcionesPushStandIn implements HttpHandler {

    public static final String PATH = "/notificaciones_push/ws/api/rest/v1/servicio_suscripcion";

    private final Map<String, Set<String>> dispositivos = new ConcurrentHashMap<>();

    /** The services the device of this token is subscribed to (none for an unknown token). */
    public synchronized Set<String> getServicios(String token) {
        return new TreeSet<>(dispositivos.getOrDefault(token, Collections.emptySet()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PATH.length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject answer = answer(path, body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject());
            LocalContentServer.send(exchange, answer != null ? 200 : 404, "application/json; charset=utf-8",
                    (answer != null ? answer.toString() : "{}").getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
        if ("/registrar_dispositivo".equals(path)) {
            dispositivos.putIfAbsent(request.optString("token"), new TreeSet<>());
            return codigo("OK");
        }
        if ("/actualizar_token_dispositivo".equals(path)) {
            Set<String> servicios = dispositivos.remove(request.optString("tokenAntiguo"));
            if (servicios == null) {
                return codigo("ERROR_TOKEN_INEXISTENTE");
            }
            dispositivos.put(request.optString("tokenNuevo"), servicios);
            return codigo("OK");
        }
        if (path.startsWith("/servicios_dispositivo/")) {
            Set<String> servicios = dispositivos.get(path.substring("/servicios_dispositivo/".length()));
            return servicios != null ? new JSONObject().put("idsServicios", new JSONArray(servicios))
                    : codigo("ERROR_TOKEN_INEXISTENTE");
        }
        if ("/alta_servicio".equals(path) || "/baja_servicio".equals(path)) {
            Set<String> servicios = dispositivos.get(request.optString("token"));
            if (servicios == null) {
                return codigo("ERROR_TOKEN_INEXISTENTE");
            }
            JSONArray ids = request.optJSONArray("idsServicios");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if ("/alta_servicio".equals(path)) {
                    servicios.add(ids.getString(i));
                } else {
                    servicios.remove(ids.getString(i));
                }
            }
            return codigo("OK");
        }
        return null;
    }

    private static JSONObject codigo(String codigo) throws JSONException {
        JSONObject answer = new JSONObject().put("codigoAccion", codigo);
        return "OK".equals(codigo) ? answer : answer.put("error", true).put("mensaje", codigo);
    }
}
