/*
 * Stands in for the portals' registration and sign-in service (the "/registro/..." paths of the
 * registration module, on the portal's secure host): accounts and sessions kept in memory. An
 * account is made by registering through it (or by the test calling addUser); a login succeeds
 * only with an email and password it was given, and its token then opens the session calls. It
 * sends no mail: password recovery and activation mails are only acknowledged.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RegistroStandIn implements HttpHandler {

    private static final class Usuario {
        final String email;
        final String nil;
        String pass;

        Usuario(String email, String pass) {
            this.email = email;
            this.pass = pass;
            this.nil = UUID.randomUUID().toString();
        }
    }

    private final Map<String, Usuario> usuarios = new ConcurrentHashMap<>();
    private final Map<String, Usuario> sesiones = new ConcurrentHashMap<>();

    /** An account as the registration would make it (emails compare without case). */
    public void addUser(String email, String pass) {
        usuarios.put(email.toLowerCase(), new Usuario(email, pass));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/registro".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A body that is not a JSON object, including an empty one, reads as an empty request.
            JSONObject request = body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
            JSONObject answer = answer(exchange.getRequestMethod(), path, request, query(exchange, "mail"));
            byte[] bytes = (answer != null ? answer.toString() : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // An unknown method or path gets 404 with "{}" as its body.
            exchange.sendResponseHeaders(answer != null ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(String method, String path, JSONObject request, String mail) throws JSONException {
        Usuario sesion = sesiones.get(request.optString("token"));
        if ("POST".equals(method) && "/login".equals(path)) {
            Usuario usuario = usuarios.get(request.optString("email").toLowerCase());
            String pass = request.optString("pass");
            if (usuario == null || pass.isEmpty() || !pass.equals(usuario.pass)) {
                return nok(1, "El correo electrónico o la contraseña no son correctos.");
            }
            return sesion(usuario, "Sesión iniciada");
        }
        if ("POST".equals(method) && "/usuario".equals(path)) {
            String email = request.optString("email");
            if (email.isEmpty() || request.optString("pass").length() < 8) {
                return nok(1, "Los datos de entrada no son correctos");
            }
            if (usuarios.containsKey(email.toLowerCase())) {
                return nok(176, "Ya existe un usuario con ese mail");
            }
            addUser(email, request.optString("pass"));
            return sesion(usuarios.get(email.toLowerCase()), "Usuario registrado");
        }
        if ("GET".equals(method) && "/check-mail".equals(path)) {
            return mail != null && usuarios.containsKey(mail.toLowerCase())
                    ? nok(176, "Ya tienes una cuenta con este correo electrónico. Inicia sesión con ella.")
                    : ok(null);
        }
        if ("POST".equals(method) && ("/recuperar-password".equals(path) || "/reenvio-activacion".equals(path))) {
            return usuarios.containsKey(request.optString("email").toLowerCase())
                    ? ok(null) : nok(41, "No hay ninguna cuenta con ese correo electrónico.");
        }
        if ("GET".equals(method) && path.startsWith("/datos-adicionales/")) {
            // nothing is pending for any account
            return ok(null);
        }
        // Every PUT and every logout needs a live token. This check keeps sesion non-null for the
        // PUT branches below.
        if (sesion == null && ("PUT".equals(method) || "/logout".equals(path))) {
            return nok(401, "La sesión no es válida.");
        }
        if ("POST".equals(method) && "/logout".equals(path)) {
            sesiones.remove(request.optString("token"));
            return ok(null).put("token", request.optString("token"));
        }
        if ("PUT".equals(method) && ("/bases-legales".equals(path) || path.startsWith("/datos-adicionales/"))) {
            return ok(null).put("token", request.optString("token"));
        }
        if ("PUT".equals(method) && path.equals("/usuario/" + sesion.nil + "/desactivar")) {
            if (!request.optString("pass").equals(sesion.pass)) {
                return nok(1, "La contraseña no es correcta.");
            }
            usuarios.remove(sesion.email.toLowerCase());
            // Every open token of the account ends with it.
            sesiones.values().removeIf(usuario -> usuario == sesion);
            return ok(null);
        }
        return null;
    }

    private JSONObject sesion(Usuario usuario, String descripcion) throws JSONException {
        String token = UUID.randomUUID().toString();
        sesiones.put(token, usuario);
        JSONObject datos = new JSONObject().put("nil", usuario.nil)
                .put("datosPersonalesUsuario", new JSONObject().put("email", usuario.email));
        return ok(new JSONObject().put("codigo", 200).put("descripcion", descripcion).put("datosAdicionales", datos))
                .put("token", token);
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("status", "OK").put("data", data != null ? data : new JSONObject().put("codigo", 200));
    }

    private static JSONObject nok(int codigo, String descripcion) throws JSONException {
        return new JSONObject().put("status", "NOK").put("data", new JSONObject().put("codigo", codigo).put("descripcion", descripcion));
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                }
            }
        }
        return null;
    }
}
