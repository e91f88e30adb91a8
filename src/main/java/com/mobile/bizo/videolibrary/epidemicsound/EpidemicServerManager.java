package com.mobile.bizo.videolibrary.epidemicsound;

/**
 * Access to the Epidemic Sound partner API: the app's API key and the key of the app's own server
 * that hands out partner tokens, and the errors the API answers with.
 */
public class EpidemicServerManager {
	protected final String apiKey;
	protected final String serverKey;

	public EpidemicServerManager(String apiKey, String serverKey) {
		this.apiKey = apiKey;
		this.serverKey = serverKey;
	}

	/** An error answer of the API. */
	public static class ServerException extends Exception {
		public ServerException(String message) {
			super(message);
		}
	}

	/** HTTP 400. */
	public static class ServerBadRequestException extends ServerException {
		public ServerBadRequestException(String message) {
			super(message);
		}
	}

	/** HTTP 401: the token or key was refused. */
	public static class ServerCredentialsException extends ServerException {
		public ServerCredentialsException(String message) {
			super(message);
		}
	}

	/** HTTP 403. */
	public static class ServerForbiddenException extends ServerException {
		public ServerForbiddenException(String message) {
			super(message);
		}
	}

	/** HTTP 404. */
	public static class ServerFileNotFoundException extends ServerException {
		public ServerFileNotFoundException(String message) {
			super(message);
		}
	}

	/** HTTP 429. */
	public static class ServerRateLimitException extends ServerException {
		public ServerRateLimitException(String message) {
			super(message);
		}
	}

	/** HTTP 5xx. */
	public static class ServerUnavailableException extends ServerException {
		public ServerUnavailableException(String message) {
			super(message);
		}
	}
}
