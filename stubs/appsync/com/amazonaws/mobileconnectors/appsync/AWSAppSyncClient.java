// Local stand-in for the AWS AppSync SDK class AWSAppSyncClient (the AppSync service can't be had
// here); this is not the real SDK. Subscriptions live in memory; mutate() answers in-process.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.amplify.generated.graphql.UpdateStreamMutation;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.exception.ApolloException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nonnull;

public class AWSAppSyncClient {
  private final List<LiveCall<?, ?, ?>> liveCalls = new CopyOnWriteArrayList<>();

  public static Builder builder() {
    return new Builder();
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncSubscriptionCall<T> subscribe(
      @Nonnull Subscription<D, T, V> subscription) {
    return new LiveCall<>(Objects.requireNonNull(subscription, "subscription == null"));
  }

  /** Applies the mutation's input as the updated stream record and notifies matching subscribers. */
  @SuppressWarnings("unchecked")
  public UpdateStreamMutation.Data mutate(@Nonnull UpdateStreamMutation mutation) throws ApolloException {
    Map<String, Object> variables = new LinkedHashMap<>();
    try {
      mutation.variables().marshaller().marshal(new MapWriter(variables, null));
    } catch (IOException | RuntimeException e) {
      throw new ApolloException("Failed to write UpdateStream input", e);
    }
    if (!(variables.get("input") instanceof Map)) {
      throw new ApolloException("UpdateStream input is missing");
    }
    Map<String, Object> record = (Map<String, Object>) variables.get("input");
    record.put("__typename", "Stream");
    if (record.get("ingestSettings") instanceof Map) {
      ((Map<String, Object>) record.get("ingestSettings")).put("__typename", "IngestSettings");
    }
    UpdateStreamMutation.Data data;
    try {
      Map<String, Object> response = Collections.singletonMap("updateStream", record);
      data = new UpdateStreamMutation.Data.Mapper().map(new MapReader(response, null));
    } catch (RuntimeException e) {
      throw new ApolloException("Failed to read UpdateStream response", e);
    }
    for (LiveCall<?, ?, ?> call : liveCalls) {
      if ("OnUpdateStream".equals(call.subscription.name().name())
          && Objects.equals(call.subscription.variables().valueMap().get("id"), record.get("id"))) {
        call.deliver(Collections.singletonMap("onUpdateStream", record));
      }
    }
    return data;
  }

  public static final class Builder {
    public Builder context(Context context) {
      return this;
    }

    public Builder serverUrl(String serverUrl) {
      return this;
    }

    public AWSAppSyncClient build() {
      return new AWSAppSyncClient();
    }
  }

  private final class LiveCall<D extends Operation.Data, T, V extends Operation.Variables>
      implements AppSyncSubscriptionCall<T> {
    final Subscription<D, T, V> subscription;

    private volatile Callback<T> callback;
    private volatile boolean canceled;

    LiveCall(Subscription<D, T, V> subscription) {
      this.subscription = subscription;
    }

    @Override
    public synchronized void execute(@Nonnull Callback<T> callback) {
      if (canceled || this.callback != null) {
        throw new IllegalStateException(canceled ? "Canceled" : "Already executed");
      }
      this.callback = Objects.requireNonNull(callback, "callback == null");
      liveCalls.add(this);
    }

    @Override
    public synchronized void cancel() {
      canceled = true;
      liveCalls.remove(this);
    }

    void deliver(Map<String, Object> responseData) {
      Callback<T> target = callback;
      if (canceled || target == null) {
        return;
      }
      T data;
      try {
        data = subscription.wrapData(subscription.responseFieldMapper().map(new MapReader(responseData, null)));
      } catch (RuntimeException e) {
        target.onFailure(new ApolloException("Failed to read subscription data", e));
        return;
      }
      target.onResponse(Response.<T>builder(subscription).data(data).build());
    }
  }

  private static final class MapWriter implements InputFieldWriter, InputFieldWriter.ListItemWriter {
    private final Map<String, Object> map;
    private final List<Object> list;

    MapWriter(Map<String, Object> map, List<Object> list) {
      this.map = map;
      this.list = list;
    }

    private static Map<String, Object> nested(InputFieldMarshaller marshaller) throws IOException {
      if (marshaller == null) {
        return null;
      }
      Map<String, Object> nested = new LinkedHashMap<>();
      marshaller.marshal(new MapWriter(nested, null));
      return nested;
    }

    @Override public void writeString(String name, String value) { map.put(name, value); }
    @Override public void writeInt(String name, Integer value) { map.put(name, value); }
    @Override public void writeLong(String name, Long value) { map.put(name, value); }
    @Override public void writeDouble(String name, Double value) { map.put(name, value); }
    @Override public void writeBoolean(String name, Boolean value) { map.put(name, value); }
    @Override public void writeCustom(String name, ScalarType type, Object value) { map.put(name, value); }
    @Override
    public void writeObject(String name, InputFieldMarshaller m) throws IOException {
      map.put(name, nested(m));
    }

    @Override
    public void writeList(String name, ListWriter listWriter) throws IOException {
      List<Object> items = listWriter == null ? null : new ArrayList<>();
      if (listWriter != null) {
        listWriter.write(new MapWriter(null, items));
      }
      map.put(name, items);
    }

    @Override public void writeString(String value) { list.add(value); }
    @Override public void writeInt(Integer value) { list.add(value); }
    @Override public void writeLong(Long value) { list.add(value); }
    @Override public void writeDouble(Double value) { list.add(value); }
    @Override public void writeBoolean(Boolean value) { list.add(value); }
    @Override public void writeCustom(ScalarType type, Object value) { list.add(value); }
    @Override public void writeObject(InputFieldMarshaller m) throws IOException { list.add(nested(m)); }
  }

  /** Reads a map (as a ResponseReader; a missing key reads as null) or a single list item. */
  @SuppressWarnings("unchecked")
  private static final class MapReader implements ResponseReader, ResponseReader.ListItemReader {
    private final Map<String, Object> map;
    private final Object item;

    MapReader(Map<String, Object> map, Object item) {
      this.map = map;
      this.item = item;
    }

    private Object value(ResponseField field) {
      return map.get(field.responseName());
    }

    private static <T> T object(Object value, ObjectReader<T> reader) {
      return value == null ? null : reader.read(new MapReader((Map<String, Object>) value, null));
    }

    private static <T> List<T> list(Object value, ListReader<T> reader) {
      if (value == null) {
        return null;
      }
      List<T> result = new ArrayList<>();
      for (Object element : (List<Object>) value) {
        result.add(reader.read(new MapReader(null, element)));
      }
      return result;
    }

    private static Integer toInt(Object v) { return v == null ? null : ((Number) v).intValue(); }
    private static Long toLong(Object v) { return v == null ? null : ((Number) v).longValue(); }
    private static Double toDouble(Object v) { return v == null ? null : ((Number) v).doubleValue(); }

    @Override public String readString(ResponseField field) { return (String) value(field); }
    @Override public Integer readInt(ResponseField field) { return toInt(value(field)); }
    @Override public Long readLong(ResponseField field) { return toLong(value(field)); }
    @Override public Double readDouble(ResponseField field) { return toDouble(value(field)); }
    @Override public Boolean readBoolean(ResponseField field) { return (Boolean) value(field); }
    @Override public <T> T readObject(ResponseField field, ObjectReader<T> r) { return object(value(field), r); }
    @Override public <T> List<T> readList(ResponseField field, ListReader<T> r) { return list(value(field), r); }
    @Override public <T> T readCustomType(ResponseField.CustomTypeField field) { return (T) value(field); }

    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> reader) {
      Object typename = value(field);
      return typename == null ? null : reader.read(typename.toString(), this);
    }

    @Override public String readString() { return (String) item; }
    @Override public Integer readInt() { return toInt(item); }
    @Override public Long readLong() { return toLong(item); }
    @Override public Double readDouble() { return toDouble(item); }
    @Override public Boolean readBoolean() { return (Boolean) item; }
    @Override public <T> T readCustomType(ScalarType type) { return (T) item; }
    @Override public <T> T readObject(ObjectReader<T> reader) { return object(item, reader); }
    @Override public <T> List<T> readList(ListReader<T> reader) { return list(item, reader); }
  }
}
