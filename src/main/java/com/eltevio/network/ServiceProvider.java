/*
 * Hands out process-wide ApiService and OtherService instances, each created on first request with
 * double-checked locking on the class.
 */
package com.eltevio.network;

public class ServiceProvider {
	static volatile ApiService apiService = null;
	static volatile OtherService otherService = null;

	/**
	 * Each getter builds its own factory, so the first calls of both getters create two Retrofit
	 * instances that share one OkHttp client.
	 */
	public static ApiService getApiService() {
		if (apiService == null) {
			synchronized (ServiceProvider.class) {
				if (apiService == null) {
					RetrofitServiceFactory factory = new RetrofitServiceFactory();
					apiService = factory.getApiService();
				}
			}
		}
		return apiService;
	}

	public static OtherService getOtherService() {
		if (otherService == null) {
			synchronized (ServiceProvider.class) {
				if (otherService == null) {
					RetrofitServiceFactory factory = new RetrofitServiceFactory();
					otherService = factory.getOtherService();
				}
			}
		}
		return otherService;
	}

}
