// Stand-in for the sign-in SDK's MASAuthorizationRequest (com.ca.mas, not served): the request handed to a
// MASAuthorizationRequestHandler; the app's Java peers call none of its members.
package com.ca.mas.foundation;

public class MASAuthorizationRequest
{
}
