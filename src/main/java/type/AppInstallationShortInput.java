/*
 * Input object for an app installation reference, made through Builder and written out by its
 * marshaller with id always present and appId only when it was set.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Short reference to an app installation; id is required.
 */
public final class AppInstallationShortInput {
  private final @Nonnull String id;

  /**
   * Input tells absent apart from an explicit null, which matters only when the marshaller writes
   * the field.
   */
  private final Input<String> appId;

  /**
   * Package-private, so code outside this package gets instances only through Builder.
   */
  AppInstallationShortInput(@Nonnull String id, Input<String> appId) {
    this.id = id;
    this.appId = appId;
  }

  public @Nonnull String id() {
    return this.id;
  }

  /**
   * Returns null both when appId was never set and when it was set to null.
   */
  public @Nullable String appId() {
    return this.appId.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("id", id);
        // appId(null) gives a defined Input that holds null, so the field is written as null;
        // never calling appId leaves it absent and the field is left out.
        if (appId.defined) {
          writer.writeString("appId", appId.value);
        }
      }
    };
  }

  public static final class Builder {
    private @Nonnull String id;

    private Input<String> appId = Input.absent();

    Builder() {
    }

    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public Builder appId(@Nullable String appId) {
      this.appId = Input.fromNullable(appId);
      return this;
    }

    /**
     * Fails with NullPointerException when id(...) was never called or was given null.
     */
    public AppInstallationShortInput build() {
      Utils.checkNotNull(id, "id == null");
      return new AppInstallationShortInput(id, appId);
    }
  }
}
