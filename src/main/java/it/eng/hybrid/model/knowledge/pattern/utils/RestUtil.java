package it.eng.hybrid.model.knowledge.pattern.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends POST requests to the hybrid service, through the configured proxy when there is one.
 */
public class RestUtil {

	private static Log log = LogFactory.getLog(RestUtil.class);

	private String acceptType = "application/json";

	public void setAcceptType(String acceptType) {
		this.acceptType = acceptType;
	}

	/**
	 * Posts the body as JSON (no body when null). Returns the answer's body, or null when the call
	 * fails or the server answers an error status.
	 */
	public String postRest(String url, String body) {
		HttpURLConnection connection = null;
		try {
			Proxy proxy = ProxyPassport.getInstance();
			if (proxy != null)
				connection = (HttpURLConnection) new URL(url).openConnection(proxy);
			else
				connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Accept", acceptType);

			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes(StandardCharsets.UTF_8));
				out.close();
			}

			int status = connection.getResponseCode();
			if (status >= 400) {
				log.error("REST call " + url + " answered " + status);
				return null;
			}

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			in.transferTo(answer);
			in.close();
			return answer.toString(StandardCharsets.UTF_8);

		} catch (Exception e) {
			log.error("REST call " + url + " failed: " + e.getMessage());
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
