/*
 * Describes a GraphQL subscription that asks for updates to one stream by id and reads each
 * update's typename, id, HLS URL, viewer count and status. The operation is made from a required
 * id, directly or through Builder, and keeps it in a Variables object whose value map and
 * marshaller both carry that id. Incoming payloads go through Data.Mapper, which hands the single
 * onUpdateStream object to OnUpdateStream.Mapper. Both data classes marshal back out in the order
 * of their field tables and cache their toString and hashCode after the first call.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Subscription to updates of one stream, selected by its required id variable.
 */
public final class OnUpdateStreamSubscription implements Subscription<OnUpdateStreamSubscription.Data, OnUpdateStreamSubscription.Data, OnUpdateStreamSubscription.Variables> {
  /**
   * Text of the operation; QUERY_DOCUMENT holds the same text and is the one that queryDocument
   * returns.
   */
  public static final String OPERATION_DEFINITION = "subscription OnUpdateStream($id: ID!) {\n"
      + "  onUpdateStream(id: $id) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    hlsUrl\n"
      + "    viewersCount\n"
      + "    status\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = "subscription OnUpdateStream($id: ID!) {\n"
      + "  onUpdateStream(id: $id) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    hlsUrl\n"
      + "    viewersCount\n"
      + "    status\n"
      + "  }\n"
      + "}";

  /**
   * One shared name object, so every instance reports the name OnUpdateStream.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnUpdateStream";
    }
  };

  /**
   * Built once in the constructor from the id, so the variables never change for this operation.
   */
  private final OnUpdateStreamSubscription.Variables variables;

  /**
   * A null id fails here with a NullPointerException carrying the message id == null, before any
   * Variables exist.
   */
  public OnUpdateStreamSubscription(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new OnUpdateStreamSubscription.Variables(id);
  }

  @Override
  public String operationId() {
    // Fixed identifier string for this operation, returned unchanged by every instance.
    return "abc5cced1c3689e498c6805aef1cbaa86c337b3eacddcd34498121d2ef4de1c2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The data type and the wrapped type are the same class here, so the data is passed through
   * unchanged.
   */
  @Override
  public OnUpdateStreamSubscription.Data wrapData(OnUpdateStreamSubscription.Data data) {
    return data;
  }

  @Override
  public OnUpdateStreamSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<OnUpdateStreamSubscription.Data> responseFieldMapper() {
    return new OnUpdateStreamSubscription.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder's id starts null; build checks it, so skipping id(...) fails at build time rather
   * than later.
   */
  public static final class Builder {
    private @Nonnull String id;

    Builder() {
    }

    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public OnUpdateStreamSubscription build() {
      Utils.checkNotNull(id, "id == null");
      return new OnUpdateStreamSubscription(id);
    }
  }

  /**
   * Carries the id twice, as a read-only map for lookups and as a marshaller that writes it as a
   * string field; both are filled from the same constructor argument.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String id;

    Variables(@Nonnull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @Nonnull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get an unmodifiable view, so put on the result throws
      // UnsupportedOperationException while this class keeps sole write access to the backing map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One optional object field, onUpdateStream, whose id argument is bound to the operation
     * variable named id rather than to a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onUpdateStream", "onUpdateStream", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the payload's onUpdateStream is null, which the field table allows.
     */
    final @Nullable OnUpdateStream onUpdateStream;

    /**
     * Caches for toString and hashCode; volatile makes a value written by one thread visible to
     * others, and a race only means the same value is computed twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable OnUpdateStream onUpdateStream) {
      this.onUpdateStream = onUpdateStream;
    }

    public @Nullable OnUpdateStream onUpdateStream() {
      return this.onUpdateStream;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing onUpdateStream is written as null instead of asking it for a marshaller.
          writer.writeObject($responseFields[0], onUpdateStream != null ? onUpdateStream.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused; every field is final, so the cached text stays
      // correct.
      if ($toString == null) {
        $toString = "Data{"
          + "onUpdateStream=" + onUpdateStream
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((onUpdateStream == null) ? (that.onUpdateStream == null) : onUpdateStream.equals(that.onUpdateStream));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once; $hashCode is written before the volatile flag, so a thread that sees the
      // flag as true also sees the hash. With onUpdateStream null the result is 1 × 1000003 XOR 0
      // = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (onUpdateStream == null) ? 0 : onUpdateStream.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Kept in a field so that one nested mapper serves every payload this mapper reads.
       */
      final OnUpdateStream.Mapper onUpdateStreamFieldMapper = new OnUpdateStream.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final OnUpdateStream onUpdateStream = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnUpdateStream>() {
          @Override
          public OnUpdateStream read(ResponseReader reader) {
            return onUpdateStreamFieldMapper.map(reader);
          }
        });
        return new Data(onUpdateStream);
      }
    }
  }

  public static class OnUpdateStream {
    /**
     * The index of each entry is what both the mapper and the marshaller use; __typename and id
     * are marked non-optional, while the last three may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("hlsUrl", "hlsUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("viewersCount", "viewersCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nullable String hlsUrl;

    final @Nullable Integer viewersCount;

    final @Nullable String status;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public OnUpdateStream(@Nonnull String __typename, @Nonnull String id, @Nullable String hlsUrl,
        @Nullable Integer viewersCount, @Nullable String status) {
      // A missing __typename or id throws NullPointerException here, so a payload lacking either
      // never yields an object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.hlsUrl = hlsUrl;
      this.viewersCount = viewersCount;
      this.status = status;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nullable String hlsUrl() {
      return this.hlsUrl;
    }

    public @Nullable Integer viewersCount() {
      return this.viewersCount;
    }

    public @Nullable String status() {
      return this.status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes follow the field table, index 0 to 4.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeString($responseFields[2], hlsUrl);
          writer.writeInt($responseFields[3], viewersCount);
          writer.writeString($responseFields[4], status);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OnUpdateStream{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "hlsUrl=" + hlsUrl + ", "
          + "viewersCount=" + viewersCount + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnUpdateStream) {
        OnUpdateStream that = (OnUpdateStream) o;
        // __typename and id are never null, so they are compared directly; an optional field
        // counts as equal when both sides are null.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.hlsUrl == null) ? (that.hlsUrl == null) : this.hlsUrl.equals(that.hlsUrl))
         && ((this.viewersCount == null) ? (that.viewersCount == null) : this.viewersCount.equals(that.viewersCount))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003, with int overflow wrapping, and then
      // XOR-ing its hash; a null optional field adds 0. After the first field, for example, h is
      // 1000003 XOR the typename's hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (hlsUrl == null) ? 0 : hlsUrl.hashCode();
        h *= 1000003;
        h ^= (viewersCount == null) ? 0 : viewersCount.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<OnUpdateStream> {
      @Override
      public OnUpdateStream map(ResponseReader reader) {
        // Reads use the same indices as the field table, and the values go straight to the
        // constructor, which rejects a null __typename or id.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String hlsUrl = reader.readString($responseFields[2]);
        final Integer viewersCount = reader.readInt($responseFields[3]);
        final String status = reader.readString($responseFields[4]);
        return new OnUpdateStream(__typename, id, hlsUrl, viewersCount, status);
      }
    }
  }
}
