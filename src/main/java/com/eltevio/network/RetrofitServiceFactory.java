/*
 * Builds one Retrofit instance on the shared OkHttp client, with Gson for reply bodies and RxJava
 * Observables for calls, and creates ApiService and OtherService from it. Each construction makes
 * a new Retrofit and two new proxies, which ServiceProvider limits by caching what it takes.
 */
package com.eltevio.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceFactory {

	private ApiService apiService;
	private OtherService otherService;
	public RetrofitServiceFactory() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://v1.service.example/")
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.client(HttpClientManager.getInstance().getClient())
				.build();
		apiService = retrofit.create(ApiService.class);
		otherService = retrofit.create(OtherService.class);
	}

	public ApiService getApiService() {
		return apiService;
	}

	public OtherService getOtherService(){
		return otherService;
	}
}
