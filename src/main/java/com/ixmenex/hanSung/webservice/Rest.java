/*
 * Holds one static client for UsungComonService, created when the class is initialized.
 * UsRetrofit.build receives an anonymous spec that supplies the service interface, a fixed base
 * address, the name USUNG_COMMON and a request hook that hands each builder to
 * DefRest.onRequestBuid.
 */
package com.ixmenex.hanSung.webservice;

import com.ixmenex.common.webservice.AbstServiceSpec;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;

import okhttp3.Request;

public class Rest extends DefRest
{
	public static UsungComonService USUNG_COMMON = (UsungComonService) UsRetrofit.build(new AbstServiceSpec()
	{
 		protected static final String SERVER_ADDRESS = "https://rfid-server.example/";

		@Override
		public Class getServiceClass()
		{
			return UsungComonService.class;
		}

		@Override
		public void requestBuild(Request.Builder builder)
		{
			DefRest.onRequestBuid(builder);
		}

		@Override
		public String getServiceName()
		{
			return "USUNG_COMMON";
		}

		@Override
		public String getUrl()
		{
			return SERVER_ADDRESS;
		}
	}, 10, 1800);
}
