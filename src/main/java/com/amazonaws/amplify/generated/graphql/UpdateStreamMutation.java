/*
 * Defines an Apollo GraphQL mutation that sends one UpdateStreamInput as the variable "input" and
 * turns the returned updateStream object into immutable Java values. A caller creates the
 * operation through builder() or the constructor. Variables holds the input and writes it out
 * through its marshaller, while queryDocument() supplies the request text. The response is parsed
 * top-down: Data.Mapper reads the updateStream object and passes its nested reader to
 * UpdateStream.Mapper, which in turn passes ingestSettings to IngestSettings.Mapper. Each value
 * class reads and writes its fields by index into its own static $responseFields array, so array
 * order, mapper order and marshaller order must stay in step, and each class caches its toString
 * and hashCode after the first call.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.UpdateStreamInput;

/**
 * Data serves as both the raw and the wrapped result type, so wrapData below has nothing to
 * convert.
 */
public final class UpdateStreamMutation implements Mutation<UpdateStreamMutation.Data, UpdateStreamMutation.Data, UpdateStreamMutation.Variables> {
  /**
   * Holds the same text as QUERY_DOCUMENT; the selection set must list every field that
   * UpdateStream.$responseFields and IngestSettings.$responseFields read.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateStream($input: UpdateStreamInput!) {\n"
      + "  updateStream(input: $input) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    viewersCount\n"
      + "    status\n"
      + "    name\n"
      + "    description\n"
      + "    absoluteEnd\n"
      + "    earilestStart\n"
      + "    plannedEnd\n"
      + "    plannedStart\n"
      + "    posterImage\n"
      + "    subTitle\n"
      + "    title\n"
      + "    updatedAt\n"
      + "    streamUpdated\n"
      + "    ingestSettings {\n"
      + "      __typename\n"
      + "      kbpsVideo\n"
      + "      maxResolution\n"
      + "      frameRate\n"
      + "      kbpsAudio\n"
      + "      width\n"
      + "      height\n"
      + "    }\n"
      + "    createdAt\n"
      + "    accountId\n"
      + "    hlsUrl\n"
      + "    ingestBaseUrl\n"
      + "    ingestUrl\n"
      + "  }\n"
      + "}";

  /**
   * This is the text queryDocument() returns; the $input variable is declared non-null
   * (UpdateStreamInput!), which matches the null checks on input in the constructor and in
   * Builder.build().
   */
  public static final String QUERY_DOCUMENT = "mutation UpdateStream($input: UpdateStreamInput!) {\n"
      + "  updateStream(input: $input) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    viewersCount\n"
      + "    status\n"
      + "    name\n"
      + "    description\n"
      + "    absoluteEnd\n"
      + "    earilestStart\n"
      + "    plannedEnd\n"
      + "    plannedStart\n"
      + "    posterImage\n"
      + "    subTitle\n"
      + "    title\n"
      + "    updatedAt\n"
      + "    streamUpdated\n"
      + "    ingestSettings {\n"
      + "      __typename\n"
      + "      kbpsVideo\n"
      + "      maxResolution\n"
      + "      frameRate\n"
      + "      kbpsAudio\n"
      + "      width\n"
      + "      height\n"
      + "    }\n"
      + "    createdAt\n"
      + "    accountId\n"
      + "    hlsUrl\n"
      + "    ingestBaseUrl\n"
      + "    ingestUrl\n"
      + "  }\n"
      + "}";

  /**
   * One shared anonymous instance, so name() returns the same object on every call.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name in the query text ("mutation UpdateStream").
      return "UpdateStream";
    }
  };

  /**
   * Created once in the constructor and never replaced, so every variables() call returns the same
   * object.
   */
  private final UpdateStreamMutation.Variables variables;

  /**
   * Rejects a null input before wrapping it, so Variables never holds null when built through this
   * path.
   */
  public UpdateStreamMutation(@Nonnull UpdateStreamInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new UpdateStreamMutation.Variables(input);
  }

  /**
   * Fixed identifier string returned as-is; it is not computed from QUERY_DOCUMENT at run time, so
   * editing the query text leaves it unchanged.
   */
  @Override
  public String operationId() {
    return "aeaaec4b4c54b1d1fb77868fcd6b17362ca62f39daf4ff4ff5067fd3b9f53288";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns the argument itself, because the data and wrapped types are both Data.
   */
  @Override
  public UpdateStreamMutation.Data wrapData(UpdateStreamMutation.Data data) {
    return data;
  }

  @Override
  public UpdateStreamMutation.Variables variables() {
    return variables;
  }

  /**
   * Builds a fresh Data.Mapper on each call; that mapper creates its own UpdateStream.Mapper,
   * which creates an IngestSettings.Mapper.
   */
  @Override
  public ResponseFieldMapper<UpdateStreamMutation.Data> responseFieldMapper() {
    return new UpdateStreamMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Alternative to the constructor; the input is checked only when build() runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @Nonnull UpdateStreamInput input;

    /**
     * Package-private, so callers outside this package must go through builder().
     */
    Builder() {
    }

    /**
     * Stores the value without checking it and returns this for chaining; a later call replaces an
     * earlier one.
     */
    public Builder input(@Nonnull UpdateStreamInput input) {
      this.input = input;
      return this;
    }

    public UpdateStreamMutation build() {
      // Fails here when input(...) was never called or was given null, instead of producing an
      // operation without its variable.
      Utils.checkNotNull(input, "input == null");
      // Goes through the public constructor, which checks the input a second time.
      return new UpdateStreamMutation(input);
    }
  }

  /**
   * Carries the single mutation variable in two forms: the typed input() accessor and a name-keyed
   * map, plus a marshaller that writes it for the request.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, and transient keeps the map out of Java serialization
     * of this object; it only ever holds one entry, keyed "input".
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull UpdateStreamInput input;

    /**
     * Package-private, so outside this package Variables instances come only from the mutation's
     * constructor; the input is stored both as a field and under the key "input".
     */
    Variables(@Nonnull UpdateStreamInput input) {
      this.input = input;
      // The key must match the variable name in the query text and the variableName in the
      // argument map of Data.$responseFields.
      this.valueMap.put("input", input);
    }

    public @Nonnull UpdateStreamInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Hands out a read-only view over the live map rather than a copy, so callers cannot add or
      // remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Returns a new marshaller on each call; it reads the stored input only when marshal runs.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input object under the name "input", leaving its inner fields to
          // UpdateStreamInput's own marshaller.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  /**
   * Root of the response: the single updateStream field returned by the mutation, which may be
   * null.
   */
  public static class Data implements Operation.Data {
    /**
     * Holds one field whose arguments map "input" to a variable reference named "input", which
     * ties the field to the operation's $input; the true flag marks it optional, which is why
     * updateStream may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateStream", "updateStream", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no updateStream object.
     */
    final @Nullable UpdateStream updateStream;

    /**
     * Cached result of toString(), built on the first call.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Separate flag because 0 can be a real hash value, so $hashCode alone cannot show whether it
     * was computed.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * No null check; a null updateStream is allowed.
     */
    public Data(@Nullable UpdateStream updateStream) {
      this.updateStream = updateStream;
    }

    public @Nullable UpdateStream updateStream() {
      return this.updateStream;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null object when updateStream is absent, instead of calling marshaller() on
          // null.
          writer.writeObject($responseFields[0], updateStream != null ? updateStream.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Fields are final, so a race between threads can only build the same string twice; volatile
      // makes the stored string visible to other threads.
      if ($toString == null) {
        $toString = "Data{"
          + "updateStream=" + updateStream
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also rejects null, and it accepts subclasses of Data because the class is not
      // final.
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe: two Data values with null updateStream are equal; otherwise the result comes
        // from UpdateStream.equals.
        return ((updateStream == null) ? (that.updateStream == null) : updateStream.equals(that.updateStream));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once; concurrent first calls may each compute it, but they store the same value
      // because the field is final.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Seeds with 1 * 1000003 before mixing in the field; with updateStream null this yields
        // 1000003 ^ 0 = 1000003.
        h *= 1000003;
        // Null contributes 0, consistent with equals treating two nulls as equal.
        h ^= (updateStream == null) ? 0 : updateStream.hashCode();
        $hashCode = h;
        // Set after $hashCode, so a thread that sees the volatile flag as true also sees the
        // stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns a response reader into Data; it keeps one UpdateStream.Mapper and reuses it for every
     * map call.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UpdateStream.Mapper updateStreamFieldMapper = new UpdateStream.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader receives a reader for the nested updateStream object and forwards it to
        // the shared mapper.
        final UpdateStream updateStream = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateStream>() {
          @Override
          public UpdateStream read(ResponseReader reader) {
            return updateStreamFieldMapper.map(reader);
          }
        });
        // Wraps whatever was read, null included.
        return new Data(updateStream);
      }
    }
  }

  /**
   * Holds the values of the updateStream object: __typename and id are required, every other field
   * may be null, and ingestSettings is a nested object.
   */
  public static class UpdateStream {
    /**
     * Index order is part of the contract: the marshaller and Mapper address fields by position (0
     * = __typename, 15 = ingestSettings, 20 = ingestUrl), so inserting an entry shifts every later
     * index in both places. Only the first two entries pass false as the optional flag.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("viewersCount", "viewersCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("absoluteEnd", "absoluteEnd", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("earilestStart", "earilestStart", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("plannedEnd", "plannedEnd", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("plannedStart", "plannedStart", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("posterImage", "posterImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subTitle", "subTitle", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("streamUpdated", "streamUpdated", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("ingestSettings", "ingestSettings", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("accountId", "accountId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("hlsUrl", "hlsUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ingestBaseUrl", "ingestBaseUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ingestUrl", "ingestUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required; the constructor rejects null.
     */
    final @Nonnull String __typename;

    final @Nonnull String id;

    /**
     * The only Integer field of this class; it is read with readInt and written with writeInt at
     * index 2.
     */
    final @Nullable Integer viewersCount;

    final @Nullable String status;

    final @Nullable String name;

    final @Nullable String description;

    final @Nullable String absoluteEnd;

    final @Nullable String earilestStart;

    final @Nullable String plannedEnd;

    final @Nullable String plannedStart;

    final @Nullable String posterImage;

    final @Nullable String subTitle;

    final @Nullable String title;

    final @Nullable String updatedAt;

    final @Nullable String streamUpdated;

    /**
     * Nested object parsed by IngestSettings.Mapper; null when the response has none.
     */
    final @Nullable IngestSettings ingestSettings;

    final @Nullable String createdAt;

    final @Nullable String accountId;

    final @Nullable String hlsUrl;

    final @Nullable String ingestBaseUrl;

    final @Nullable String ingestUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Parameters follow the order of $responseFields, which Mapper.map relies on when it passes
     * the values by position.
     */
    public UpdateStream(@Nonnull String __typename, @Nonnull String id, @Nullable Integer viewersCount,
        @Nullable String status, @Nullable String name, @Nullable String description,
        @Nullable String absoluteEnd, @Nullable String earilestStart, @Nullable String plannedEnd,
        @Nullable String plannedStart, @Nullable String posterImage, @Nullable String subTitle,
        @Nullable String title, @Nullable String updatedAt, @Nullable String streamUpdated,
        @Nullable IngestSettings ingestSettings, @Nullable String createdAt,
        @Nullable String accountId, @Nullable String hlsUrl, @Nullable String ingestBaseUrl,
        @Nullable String ingestUrl) {
      // checkNotNull returns its argument, so the check and the assignment happen in one step; a
      // missing __typename from the response fails here.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // The same rule applies to id.
      this.id = Utils.checkNotNull(id, "id == null");
      // All remaining fields are stored as given, null included.
      this.viewersCount = viewersCount;
      this.status = status;
      this.name = name;
      this.description = description;
      this.absoluteEnd = absoluteEnd;
      this.earilestStart = earilestStart;
      this.plannedEnd = plannedEnd;
      this.plannedStart = plannedStart;
      this.posterImage = posterImage;
      this.subTitle = subTitle;
      this.title = title;
      this.updatedAt = updatedAt;
      this.streamUpdated = streamUpdated;
      this.ingestSettings = ingestSettings;
      this.createdAt = createdAt;
      this.accountId = accountId;
      this.hlsUrl = hlsUrl;
      this.ingestBaseUrl = ingestBaseUrl;
      this.ingestUrl = ingestUrl;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nullable Integer viewersCount() {
      return this.viewersCount;
    }

    public @Nullable String status() {
      return this.status;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String absoluteEnd() {
      return this.absoluteEnd;
    }

    public @Nullable String earilestStart() {
      return this.earilestStart;
    }

    public @Nullable String plannedEnd() {
      return this.plannedEnd;
    }

    public @Nullable String plannedStart() {
      return this.plannedStart;
    }

    public @Nullable String posterImage() {
      return this.posterImage;
    }

    public @Nullable String subTitle() {
      return this.subTitle;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String updatedAt() {
      return this.updatedAt;
    }

    public @Nullable String streamUpdated() {
      return this.streamUpdated;
    }

    public @Nullable IngestSettings ingestSettings() {
      return this.ingestSettings;
    }

    public @Nullable String createdAt() {
      return this.createdAt;
    }

    public @Nullable String accountId() {
      return this.accountId;
    }

    public @Nullable String hlsUrl() {
      return this.hlsUrl;
    }

    public @Nullable String ingestBaseUrl() {
      return this.ingestBaseUrl;
    }

    public @Nullable String ingestUrl() {
      return this.ingestUrl;
    }

    /**
     * Writes the fields back in the same index order the Mapper reads them, using writeInt for
     * viewersCount and a nested marshaller for ingestSettings.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeInt($responseFields[2], viewersCount);
          writer.writeString($responseFields[3], status);
          writer.writeString($responseFields[4], name);
          writer.writeString($responseFields[5], description);
          writer.writeString($responseFields[6], absoluteEnd);
          writer.writeString($responseFields[7], earilestStart);
          writer.writeString($responseFields[8], plannedEnd);
          writer.writeString($responseFields[9], plannedStart);
          writer.writeString($responseFields[10], posterImage);
          writer.writeString($responseFields[11], subTitle);
          writer.writeString($responseFields[12], title);
          writer.writeString($responseFields[13], updatedAt);
          writer.writeString($responseFields[14], streamUpdated);
          // Null-guarded like Data's marshaller: an absent ingestSettings is written as a null
          // object.
          writer.writeObject($responseFields[15], ingestSettings != null ? ingestSettings.marshaller() : null);
          writer.writeString($responseFields[16], createdAt);
          writer.writeString($responseFields[17], accountId);
          writer.writeString($responseFields[18], hlsUrl);
          writer.writeString($responseFields[19], ingestBaseUrl);
          writer.writeString($responseFields[20], ingestUrl);
        }
      };
    }

    @Override
    public String toString() {
      // Uses the same lazy caching as Data.toString; ingestSettings prints through its own cached
      // toString, and null fields print as "null".
      if ($toString == null) {
        $toString = "UpdateStream{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "viewersCount=" + viewersCount + ", "
          + "status=" + status + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "absoluteEnd=" + absoluteEnd + ", "
          + "earilestStart=" + earilestStart + ", "
          + "plannedEnd=" + plannedEnd + ", "
          + "plannedStart=" + plannedStart + ", "
          + "posterImage=" + posterImage + ", "
          + "subTitle=" + subTitle + ", "
          + "title=" + title + ", "
          + "updatedAt=" + updatedAt + ", "
          + "streamUpdated=" + streamUpdated + ", "
          + "ingestSettings=" + ingestSettings + ", "
          + "createdAt=" + createdAt + ", "
          + "accountId=" + accountId + ", "
          + "hlsUrl=" + hlsUrl + ", "
          + "ingestBaseUrl=" + ingestBaseUrl + ", "
          + "ingestUrl=" + ingestUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateStream) {
        UpdateStream that = (UpdateStream) o;
        // __typename and id are compared directly because the constructor guarantees they are
        // non-null; every other field uses the null-safe pattern, where two nulls match.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.viewersCount == null) ? (that.viewersCount == null) : this.viewersCount.equals(that.viewersCount))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.absoluteEnd == null) ? (that.absoluteEnd == null) : this.absoluteEnd.equals(that.absoluteEnd))
         && ((this.earilestStart == null) ? (that.earilestStart == null) : this.earilestStart.equals(that.earilestStart))
         && ((this.plannedEnd == null) ? (that.plannedEnd == null) : this.plannedEnd.equals(that.plannedEnd))
         && ((this.plannedStart == null) ? (that.plannedStart == null) : this.plannedStart.equals(that.plannedStart))
         && ((this.posterImage == null) ? (that.posterImage == null) : this.posterImage.equals(that.posterImage))
         && ((this.subTitle == null) ? (that.subTitle == null) : this.subTitle.equals(that.subTitle))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
         && ((this.streamUpdated == null) ? (that.streamUpdated == null) : this.streamUpdated.equals(that.streamUpdated))
         && ((this.ingestSettings == null) ? (that.ingestSettings == null) : this.ingestSettings.equals(that.ingestSettings))
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
         && ((this.accountId == null) ? (that.accountId == null) : this.accountId.equals(that.accountId))
         && ((this.hlsUrl == null) ? (that.hlsUrl == null) : this.hlsUrl.equals(that.hlsUrl))
         && ((this.ingestBaseUrl == null) ? (that.ingestBaseUrl == null) : this.ingestBaseUrl.equals(that.ingestBaseUrl))
         && ((this.ingestUrl == null) ? (that.ingestUrl == null) : this.ingestUrl.equals(that.ingestUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-xor scheme as Data.hashCode, applied to all 21 fields in
      // declaration order; int overflow simply wraps, which does not affect hashing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // No null guard is needed for __typename or id, because both are checked in the
        // constructor.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (viewersCount == null) ? 0 : viewersCount.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (absoluteEnd == null) ? 0 : absoluteEnd.hashCode();
        h *= 1000003;
        h ^= (earilestStart == null) ? 0 : earilestStart.hashCode();
        h *= 1000003;
        h ^= (plannedEnd == null) ? 0 : plannedEnd.hashCode();
        h *= 1000003;
        h ^= (plannedStart == null) ? 0 : plannedStart.hashCode();
        h *= 1000003;
        h ^= (posterImage == null) ? 0 : posterImage.hashCode();
        h *= 1000003;
        h ^= (subTitle == null) ? 0 : subTitle.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
        h *= 1000003;
        h ^= (streamUpdated == null) ? 0 : streamUpdated.hashCode();
        h *= 1000003;
        // Relies on IngestSettings.hashCode, which caches its own result.
        h ^= (ingestSettings == null) ? 0 : ingestSettings.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= (accountId == null) ? 0 : accountId.hashCode();
        h *= 1000003;
        h ^= (hlsUrl == null) ? 0 : hlsUrl.hashCode();
        h *= 1000003;
        h ^= (ingestBaseUrl == null) ? 0 : ingestBaseUrl.hashCode();
        h *= 1000003;
        h ^= (ingestUrl == null) ? 0 : ingestUrl.hashCode();
        $hashCode = h;
        // The flag is written after the hash, so readers that see it set also see the value.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one UpdateStream from the reader and holds a single IngestSettings.Mapper that is
     * reused across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<UpdateStream> {
      final IngestSettings.Mapper ingestSettingsFieldMapper = new IngestSettings.Mapper();

      @Override
      public UpdateStream map(ResponseReader reader) {
        // Reads run in $responseFields order; a null __typename or id here makes the constructor
        // call below fail.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final Integer viewersCount = reader.readInt($responseFields[2]);
        final String status = reader.readString($responseFields[3]);
        final String name = reader.readString($responseFields[4]);
        final String description = reader.readString($responseFields[5]);
        final String absoluteEnd = reader.readString($responseFields[6]);
        final String earilestStart = reader.readString($responseFields[7]);
        final String plannedEnd = reader.readString($responseFields[8]);
        final String plannedStart = reader.readString($responseFields[9]);
        final String posterImage = reader.readString($responseFields[10]);
        final String subTitle = reader.readString($responseFields[11]);
        final String title = reader.readString($responseFields[12]);
        final String updatedAt = reader.readString($responseFields[13]);
        final String streamUpdated = reader.readString($responseFields[14]);
        // Passes the nested object to the shared IngestSettings.Mapper through an ObjectReader, as
        // Data.Mapper does for updateStream.
        final IngestSettings ingestSettings = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<IngestSettings>() {
          @Override
          public IngestSettings read(ResponseReader reader) {
            return ingestSettingsFieldMapper.map(reader);
          }
        });
        final String createdAt = reader.readString($responseFields[16]);
        final String accountId = reader.readString($responseFields[17]);
        final String hlsUrl = reader.readString($responseFields[18]);
        final String ingestBaseUrl = reader.readString($responseFields[19]);
        final String ingestUrl = reader.readString($responseFields[20]);
        // Argument order must match the constructor's parameter order; most of these are Strings,
        // so a swap would still compile and silently misplace values.
        return new UpdateStream(__typename, id, viewersCount, status, name, description, absoluteEnd, earilestStart, plannedEnd, plannedStart, posterImage, subTitle, title, updatedAt, streamUpdated, ingestSettings, createdAt, accountId, hlsUrl, ingestBaseUrl, ingestUrl);
      }
    }
  }

  /**
   * Holds the values of the nested ingestSettings object: a required __typename and six nullable
   * Integer fields.
   */
  public static class IngestSettings {
    /**
     * Index 0 is __typename, and indices 1 to 6 are kbpsVideo, maxResolution, frameRate,
     * kbpsAudio, width and height; the marshaller and Mapper use these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("kbpsVideo", "kbpsVideo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("maxResolution", "maxResolution", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("frameRate", "frameRate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("kbpsAudio", "kbpsAudio", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required; the constructor rejects null.
     */
    final @Nonnull String __typename;

    final @Nullable Integer kbpsVideo;

    final @Nullable Integer maxResolution;

    final @Nullable Integer frameRate;

    final @Nullable Integer kbpsAudio;

    final @Nullable Integer width;

    final @Nullable Integer height;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; each of the six Integer values may be null.
     */
    public IngestSettings(@Nonnull String __typename, @Nullable Integer kbpsVideo,
        @Nullable Integer maxResolution, @Nullable Integer frameRate, @Nullable Integer kbpsAudio,
        @Nullable Integer width, @Nullable Integer height) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.kbpsVideo = kbpsVideo;
      this.maxResolution = maxResolution;
      this.frameRate = frameRate;
      this.kbpsAudio = kbpsAudio;
      this.width = width;
      this.height = height;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer kbpsVideo() {
      return this.kbpsVideo;
    }

    public @Nullable Integer maxResolution() {
      return this.maxResolution;
    }

    public @Nullable Integer frameRate() {
      return this.frameRate;
    }

    public @Nullable Integer kbpsAudio() {
      return this.kbpsAudio;
    }

    public @Nullable Integer width() {
      return this.width;
    }

    public @Nullable Integer height() {
      return this.height;
    }

    /**
     * Writes __typename as a string and the rest as ints, in array order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], kbpsVideo);
          writer.writeInt($responseFields[2], maxResolution);
          writer.writeInt($responseFields[3], frameRate);
          writer.writeInt($responseFields[4], kbpsAudio);
          writer.writeInt($responseFields[5], width);
          writer.writeInt($responseFields[6], height);
        }
      };
    }

    /**
     * Cached on the first call, like the other value classes.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "IngestSettings{"
          + "__typename=" + __typename + ", "
          + "kbpsVideo=" + kbpsVideo + ", "
          + "maxResolution=" + maxResolution + ", "
          + "frameRate=" + frameRate + ", "
          + "kbpsAudio=" + kbpsAudio + ", "
          + "width=" + width + ", "
          + "height=" + height
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof IngestSettings) {
        IngestSettings that = (IngestSettings) o;
        // Integer.equals compares values, so two separately boxed equal numbers still match.
        return this.__typename.equals(that.__typename)
         && ((this.kbpsVideo == null) ? (that.kbpsVideo == null) : this.kbpsVideo.equals(that.kbpsVideo))
         && ((this.maxResolution == null) ? (that.maxResolution == null) : this.maxResolution.equals(that.maxResolution))
         && ((this.frameRate == null) ? (that.frameRate == null) : this.frameRate.equals(that.frameRate))
         && ((this.kbpsAudio == null) ? (that.kbpsAudio == null) : this.kbpsAudio.equals(that.kbpsAudio))
         && ((this.width == null) ? (that.width == null) : this.width.equals(that.width))
         && ((this.height == null) ? (that.height == null) : this.height.equals(that.height));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same memoized multiply-then-xor scheme as the outer classes, over seven fields.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (kbpsVideo == null) ? 0 : kbpsVideo.hashCode();
        h *= 1000003;
        h ^= (maxResolution == null) ? 0 : maxResolution.hashCode();
        h *= 1000003;
        h ^= (frameRate == null) ? 0 : frameRate.hashCode();
        h *= 1000003;
        h ^= (kbpsAudio == null) ? 0 : kbpsAudio.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no state, so one instance can be shared, as UpdateStream.Mapper does.
     */
    public static final class Mapper implements ResponseFieldMapper<IngestSettings> {
      @Override
      public IngestSettings map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer kbpsVideo = reader.readInt($responseFields[1]);
        final Integer maxResolution = reader.readInt($responseFields[2]);
        final Integer frameRate = reader.readInt($responseFields[3]);
        final Integer kbpsAudio = reader.readInt($responseFields[4]);
        final Integer width = reader.readInt($responseFields[5]);
        final Integer height = reader.readInt($responseFields[6]);
        // Passes values in constructor order; the six Integers share a type, so swapping two would
        // compile and assign them to the wrong fields.
        return new IngestSettings(__typename, kbpsVideo, maxResolution, frameRate, kbpsAudio, width, height);
      }
    }
  }
}
