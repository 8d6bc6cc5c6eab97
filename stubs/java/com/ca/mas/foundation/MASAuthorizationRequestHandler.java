// Stand-in for the sign-in SDK's MASAuthorizationRequestHandler (com.ca.mas, not served): the callback the app's handler peer implements.
package com.ca.mas.foundation;

public interface MASAuthorizationRequestHandler
{
	void authorize (MASAuthorizationRequest request);
}
