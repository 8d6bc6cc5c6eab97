// Stand-in for the sign-in SDK's MAGError (com.ca.mas, not served): the error handed to MASProgressListener.onError;
// the app's Java peers call none of its members.
package com.ca.mas.core.error;

public class MAGError extends Error
{
}
