/*
 * Sends leaderboard requests through the libGDX network API and keeps the results in two static
 * fields that screens poll. Each request method returns at once, and its listener runs later, when
 * the reply arrives, fails or is cancelled. A checkConnection reply is stored in response. A read
 * reply goes to LoadData, which rebuilds classifica. Write replies are only logged.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;

public class HttpRequestManager {
	/**
	 * Stays empty until a checkConnection reply arrives; MenuScreen treats a non-empty value as
	 * the server being reachable.
	 */
	public static String response = "";
	public static Array<TableEntry> classifica = new Array<TableEntry>();

	//read from server
	public static void httpRequestRead(String url) {
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// This local variable shadows the static response field, so a read reply never
				// changes the connection flag.
				String response = httpResponse.getResultAsString();
				Gdx.app.log(getClass().getName(), "httpRequestRead: response" + response);
				HttpRequestManager.LoadData(response);
			}

			public void failed(Throwable t) {
				Gdx.app.error(getClass().getName(), "httpRequestRead: something went wrong", t);
			}

			public void cancelled() {
				Gdx.app.log(getClass().getName(), "httpRequestRead: cancelled");
			}
		});

	}

	//write to server
	public static void httpRequestWrite(String url, String httpRequestContent) {
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(url);
		httpRequest.setContent(httpRequestContent);
		httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				Gdx.app.log(getClass().getName(), "httpRequestWrite: response" + response);
			}

			public void failed(Throwable t) {
				Gdx.app.error(getClass().getName(), "httpRequestWrite: something went wrong", t);
			}

			public void cancelled() {
				Gdx.app.log(getClass().getName(), "httpRequestWrite: cancelled");
			}
		});

	}

	
	//check connection to server, a non-empty response means the server is reachable
	public static void checkConnection(String url) {
		// Cleared first so that an earlier reply cannot stand in for this attempt; on failure or
		// cancel it stays empty.
		response = "";
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				response = httpResponse.getResultAsString();
				Gdx.app.log(getClass().getName(), "checkConnection - response: " + response);
			}

			public void failed(Throwable t) {
				Gdx.app.error(getClass().getName(), "checkConnection - something went wrong", t);
			}

			public void cancelled() {
				Gdx.app.log(getClass().getName(), "checkConnection - cancelled");
			}
		});

	}


	
	// Converte il risultato json in un object 
	public static void LoadData(String inputJsonString) {
 
		// The list is cleared before the length check, so an input shorter than five characters
		// leaves it empty.
		classifica.clear();
		if (inputJsonString.length() < 5)
			return;
		
		// Drops three leading and two trailing characters, removes every quote and splits the rest
		// into rows on "},{". Each row is split on commas and is skipped if it has fewer than five
		// fields.
		inputJsonString = inputJsonString.substring(3, inputJsonString.length() - 2);
		Gdx.app.log("result", inputJsonString);
 		
		inputJsonString = inputJsonString.replace("\"", "");
		String[] rows =  inputJsonString.split("\\}\\,\\{" , -1);
		for (int i = 0; i < 10 && i < rows.length; i++) {
			Gdx.app.log("result", rows[i]);
			String[] cols = rows[i].split("\\," , -1);
			if (cols.length < 5)
				continue;
			// Fields 0, 2 and 4 are used with their key prefixes removed: the row
			// "id:7,a,email:x@y,b,punti:42" gives the entry 7, x@y, 42. At most ten rows are read.
			String id = cols[0].replace("id:", "");
			String email = cols[2].replace("email:", "");
			String punti = cols[4].replace("punti:", "");
			TableEntry te = new TableEntry(id, email, punti);
			classifica.add(te);
		} 
	}
 
}
