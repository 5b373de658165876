/*
 * Immutable GraphQL input object carrying an item id, comment text, item type, user id, account id
 * and an optional user name, built through its Builder and serialized by marshaller(). The five
 * string fields are required and checked in build(). usersName is wrapped in Apollo's Input, which
 * separates "never set" from "set, possibly to null". The marshaller writes the fields in a fixed
 * order and leaves usersName out entirely when it was never set.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class ItemCommentInput {
  private final @Nonnull String itemId;

  private final @Nonnull String comment;

  private final @Nonnull String itemType;

  private final @Nonnull String userId;

  /**
   * Absent unless the builder's usersName setter was called.
   */
  private final Input<String> usersName;

  private final @Nonnull String accountId;

  /**
   * Package-private, so outside the package instances come only from Builder.build().
   */
  ItemCommentInput(@Nonnull String itemId, @Nonnull String comment, @Nonnull String itemType,
      @Nonnull String userId, Input<String> usersName, @Nonnull String accountId) {
    this.itemId = itemId;
    this.comment = comment;
    this.itemType = itemType;
    this.userId = userId;
    this.usersName = usersName;
    this.accountId = accountId;
  }

  public @Nonnull String itemId() {
    return this.itemId;
  }

  public @Nonnull String comment() {
    return this.comment;
  }

  public @Nonnull String itemType() {
    return this.itemType;
  }

  public @Nonnull String userId() {
    return this.userId;
  }

  /**
   * Returns null both when the name was never set and when it was set to null; marshaller() tells
   * these apart through defined.
   */
  public @Nullable String usersName() {
    return this.usersName.value;
  }

  public @Nonnull String accountId() {
    return this.accountId;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("itemId", itemId);
        writer.writeString("comment", comment);
        writer.writeString("itemType", itemType);
        writer.writeString("userId", userId);
        // An absent name writes no key at all; a name set to null writes an explicit null.
        if (usersName.defined) {
          writer.writeString("usersName", usersName.value);
        }
        writer.writeString("accountId", accountId);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String itemId;

    private @Nonnull String comment;

    private @Nonnull String itemType;

    private @Nonnull String userId;

    /**
     * Defaults to absent so that an unset name is left out of the request.
     */
    private Input<String> usersName = Input.absent();

    private @Nonnull String accountId;

    Builder() {
    }

    public Builder itemId(@Nonnull String itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder comment(@Nonnull String comment) {
      this.comment = comment;
      return this;
    }

    public Builder itemType(@Nonnull String itemType) {
      this.itemType = itemType;
      return this;
    }

    public Builder userId(@Nonnull String userId) {
      this.userId = userId;
      return this;
    }

    public Builder usersName(@Nullable String usersName) {
      // fromNullable marks the value as defined even for null, so usersName(null) sends a null
      // rather than omitting the field.
      this.usersName = Input.fromNullable(usersName);
      return this;
    }

    public Builder accountId(@Nonnull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public ItemCommentInput build() {
      // Any required field left unset fails here with its message, before an instance exists.
      Utils.checkNotNull(itemId, "itemId == null");
      Utils.checkNotNull(comment, "comment == null");
      Utils.checkNotNull(itemType, "itemType == null");
      Utils.checkNotNull(userId, "userId == null");
      Utils.checkNotNull(accountId, "accountId == null");
      return new ItemCommentInput(itemId, comment, itemType, userId, usersName, accountId);
    }
  }
}
