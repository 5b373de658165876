/*
 * Builds a GraphQL input object for a user and serializes it through Apollo's input-field writer.
 * Each optional field is held as an Input, which starts absent in the Builder and becomes defined
 * once its setter is called, even with null. build() requires appInstallations and then hands
 * every value to the constructor. marshaller() writes only the defined optional fields, writes
 * nested inputs through their own marshallers, and always writes the installation list.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Input representation of an end-user.
 */
@SuppressWarnings("all")
public final class UserIdentityInput {
  /**
   * Wrapping each optional value in Input keeps "never set" apart from "set to null": only defined
   * fields reach the writer.
   */
  private final @Nonnull
  Input<String> id;

  private final @Nonnull
  Input<String> accountId;

  private final @Nonnull
  Input<String> extUniqueKey;

  private final @Nonnull
  Input<Boolean> isActive;

  private final @Nonnull
  Input<ExternalIdentityInput> externalIdentity;

  private final @Nonnull
  Input<UserProfileInput> profile;

  /**
   * Not wrapped in Input, so it is always serialized; build() has already rejected a null list.
   */
  private final @Nonnull
  List<AppInstallationShortInput> appInstallations;

  /**
   * Package-private, so instances come from Builder.build(); references are stored as passed.
   */
  UserIdentityInput(@Nonnull Input<String> id, @Nonnull Input<String> accountId,
      @Nonnull Input<String> extUniqueKey, @Nonnull Input<Boolean> isActive,
      @Nonnull Input<ExternalIdentityInput> externalIdentity,
      @Nonnull Input<UserProfileInput> profile,
      @Nonnull List<AppInstallationShortInput> appInstallations) {
    this.id = id;
    this.accountId = accountId;
    this.extUniqueKey = extUniqueKey;
    this.isActive = isActive;
    this.externalIdentity = externalIdentity;
    this.profile = profile;
    this.appInstallations = appInstallations;
  }

  /**
   * Unique identifier for a User.
   */
  public @Nullable String id() {
    // Returns null both when the field was never set and when it was set to null; the accessor
    // can't tell those two cases apart.
    return this.id.value;
  }

  public @Nullable String accountId() {
    return this.accountId.value;
  }

  public @Nullable String extUniqueKey() {
    return this.extUniqueKey.value;
  }

  /**
   * Indicates if the User is Active.
   */
  public @Nullable Boolean isActive() {
    return this.isActive.value;
  }

  public @Nullable ExternalIdentityInput externalIdentity() {
    return this.externalIdentity.value;
  }

  /**
   * Specific details of a User.
   */
  public @Nullable UserProfileInput profile() {
    return this.profile.value;
  }

  public @Nonnull List<AppInstallationShortInput> appInstallations() {
    return this.appInstallations;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // A field left undefined is skipped, so its key is missing from the output; a field
        // defined with null writes an explicit null instead.
        if (id.defined) {
          writer.writeString("id", id.value);
        }
        if (accountId.defined) {
          writer.writeString("accountId", accountId.value);
        }
        if (extUniqueKey.defined) {
          writer.writeString("extUniqueKey", extUniqueKey.value);
        }
        if (isActive.defined) {
          writer.writeBoolean("isActive", isActive.value);
        }
        if (externalIdentity.defined) {
          // A nested input is written through its own marshaller, and a defined null is passed on
          // as a null object.
          writer.writeObject("externalIdentity", externalIdentity.value != null ? externalIdentity.value.marshaller() : null);
        }
        if (profile.defined) {
          writer.writeObject("profile", profile.value != null ? profile.value.marshaller() : null);
        }
        // Always written, so an empty list goes out as an empty list rather than being omitted.
        writer.writeList("appInstallations", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (Iterator<AppInstallationShortInput> iterator = appInstallations.iterator(); iterator.hasNext();) {
              AppInstallationShortInput item = iterator.next();
              // Each element serializes itself through its own marshaller, in the list's iteration
              // order.
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
      }
    };
  }

  public static final class Builder {
    /**
     * Every optional field starts absent, so a setter that is never called leaves that key out of
     * the serialized output.
     */
    private @Nonnull Input<String> id = Input.absent();

    private @Nonnull Input<String> accountId = Input.absent();

    private @Nonnull Input<String> extUniqueKey = Input.absent();

    private @Nonnull Input<Boolean> isActive = Input.absent();

    private @Nonnull Input<ExternalIdentityInput> externalIdentity = Input.absent();

    private @Nonnull Input<UserProfileInput> profile = Input.absent();

    /**
     * Has no default and stays null until appInstallations() is called.
     */
    private @Nonnull List<AppInstallationShortInput> appInstallations;

    Builder() {
    }

    /**
     * Unique identifier for a User.
     */
    public Builder id(@Nullable String id) {
      // Input.fromNullable marks the field defined even for null: id(null) sends "id": null, while
      // not calling id() omits the key.
      this.id = Input.fromNullable(id);
      return this;
    }

    public Builder accountId(@Nullable String accountId) {
      this.accountId = Input.fromNullable(accountId);
      return this;
    }

    public Builder extUniqueKey(@Nullable String extUniqueKey) {
      this.extUniqueKey = Input.fromNullable(extUniqueKey);
      return this;
    }

    /**
     * Indicates if the User is Active.
     */
    public Builder isActive(@Nullable Boolean isActive) {
      this.isActive = Input.fromNullable(isActive);
      return this;
    }

    public Builder externalIdentity(@Nullable ExternalIdentityInput externalIdentity) {
      this.externalIdentity = Input.fromNullable(externalIdentity);
      return this;
    }

    /**
     * Specific details of a User.
     */
    public Builder profile(@Nullable UserProfileInput profile) {
      this.profile = Input.fromNullable(profile);
      return this;
    }

    public Builder appInstallations(
        @Nonnull List<AppInstallationShortInput> appInstallations) {
      this.appInstallations = appInstallations;
      return this;
    }

    public UserIdentityInput build() {
      // Throws NullPointerException with this message when appInstallations() was never called or
      // was given null.
      Utils.checkNotNull(appInstallations, "appInstallations == null");
      return new UserIdentityInput(id, accountId, extUniqueKey, isActive, externalIdentity, profile, appInstallations);
    }
  }
}
