/*
 * Input object with an optional first name, last name and email, made through Builder; the
 * marshaller writes each one only when the builder set it, explicit nulls included.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Profile details of a user; every field is optional.
 */
public final class UserProfileInput {
  /**
   * Input keeps absent apart from null; the getters return null for either.
   */
  private final Input<String> firstName;

  private final Input<String> lastName;

  private final Input<String> email;

  UserProfileInput(Input<String> firstName, Input<String> lastName, Input<String> email) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
  }

  public @Nullable String firstName() {
    return this.firstName.value;
  }

  public @Nullable String lastName() {
    return this.lastName.value;
  }

  public @Nullable String email() {
    return this.email.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields go out in the order firstName, lastName, email, and each is skipped while undefined.
   * Example: builder().email(e).build() writes only email.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (firstName.defined) {
          writer.writeString("firstName", firstName.value);
        }
        if (lastName.defined) {
          writer.writeString("lastName", lastName.value);
        }
        if (email.defined) {
          writer.writeString("email", email.value);
        }
      }
    };
  }

  public static final class Builder {
    private Input<String> firstName = Input.absent();

    private Input<String> lastName = Input.absent();

    private Input<String> email = Input.absent();

    Builder() {
    }

    /**
     * Calling a setter again replaces the earlier Input, so the last call wins; passing null sends
     * an explicit null rather than leaving the field out.
     */
    public Builder firstName(@Nullable String firstName) {
      this.firstName = Input.fromNullable(firstName);
      return this;
    }

    public Builder lastName(@Nullable String lastName) {
      this.lastName = Input.fromNullable(lastName);
      return this;
    }

    public Builder email(@Nullable String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    /**
     * No field is required, so build never fails.
     */
    public UserProfileInput build() {
      return new UserProfileInput(firstName, lastName, email);
    }
  }
}
