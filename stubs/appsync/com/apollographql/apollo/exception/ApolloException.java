// Local stand-in for the AWS AppSync SDK class ApolloException (the AppSync service can't be had
// here); this is not the real SDK.
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {
  private static final long serialVersionUID = 1L;

  public ApolloException(String message) {
    super(message);
  }

  public ApolloException(String message, Throwable cause) {
    super(message, cause);
  }
}
