// Local stand-in for Apollo's exception class ApolloException (the AppSync SDK that throws it isn't
// served here); this is not the real Apollo library.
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
