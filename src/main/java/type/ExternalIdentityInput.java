/*
 * Input object with an optional provider and external id, made through Builder; its marshaller
 * writes only the fields that the builder set.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Identity of a user at an external provider; every field is optional.
 */
public final class ExternalIdentityInput {
  /**
   * Absent and explicit null are kept apart, which only the marshaller uses; the getters return
   * null for both.
   */
  private final Input<String> provider;

  private final Input<String> externalId;

  ExternalIdentityInput(Input<String> provider, Input<String> externalId) {
    this.provider = provider;
    this.externalId = externalId;
  }

  public @Nullable String provider() {
    return this.provider.value;
  }

  public @Nullable String externalId() {
    return this.externalId.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Example: builder().provider(p).build() writes provider alone, while
        // builder().externalId(null).build() writes externalId as null and no provider.
        if (provider.defined) {
          writer.writeString("provider", provider.value);
        }
        if (externalId.defined) {
          writer.writeString("externalId", externalId.value);
        }
      }
    };
  }

  public static final class Builder {
    private Input<String> provider = Input.absent();

    private Input<String> externalId = Input.absent();

    Builder() {
    }

    public Builder provider(@Nullable String provider) {
      // fromNullable marks the field as defined even for null, and a second call replaces the
      // first.
      this.provider = Input.fromNullable(provider);
      return this;
    }

    public Builder externalId(@Nullable String externalId) {
      this.externalId = Input.fromNullable(externalId);
      return this;
    }

    /**
     * Nothing is checked: every field is optional, so an empty builder yields an input whose
     * marshaller writes nothing.
     */
    public ExternalIdentityInput build() {
      return new ExternalIdentityInput(provider, externalId);
    }
  }
}
