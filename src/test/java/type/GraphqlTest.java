package type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.amazonaws.amplify.generated.graphql.UpdateStreamMutation;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ScalarType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class GraphqlTest {

    private static final class Recorder implements InputFieldWriter, InputFieldWriter.ListItemWriter {
        final Map<String, Object> map = new TreeMap<>();
        final List<Object> list = new ArrayList<>();

        @Override public void writeString(String n, String v) { map.put(n, v); }
        @Override public void writeInt(String n, Integer v) { map.put(n, v); }
        @Override public void writeLong(String n, Long v) { map.put(n, v); }
        @Override public void writeDouble(String n, Double v) { map.put(n, v); }
        @Override public void writeBoolean(String n, Boolean v) { map.put(n, v); }
        @Override public void writeCustom(String n, ScalarType t, Object v) { map.put(n, v); }
        @Override public void writeObject(String n, InputFieldMarshaller m) throws IOException { map.put(n, write(m)); }

        @Override
        public void writeList(String n, ListWriter w) throws IOException {
            Recorder r = new Recorder();
            w.write(r);
            map.put(n, r.list);
        }

        @Override public void writeString(String v) { list.add(v); }
        @Override public void writeInt(Integer v) { list.add(v); }
        @Override public void writeLong(Long v) { list.add(v); }
        @Override public void writeDouble(Double v) { list.add(v); }
        @Override public void writeBoolean(Boolean v) { list.add(v); }
        @Override public void writeCustom(ScalarType t, Object v) { list.add(v); }
        @Override public void writeObject(InputFieldMarshaller m) throws IOException { list.add(write(m)); }
    }

    /** The map written, sorted by name; nested objects become maps, lists lists. */
    private static Map<String, Object> write(InputFieldMarshaller m) throws IOException {
        if (m == null) {
            return null;
        }
        Recorder r = new Recorder();
        m.marshal(r);
        return r.map;
    }

    private static ItemCommentInput.Builder comment() {
        return ItemCommentInput.builder().itemId("i").comment("c").itemType("t").userId("u").accountId("a");
    }

    private static UpdateStreamInput.Builder update() {
        return UpdateStreamInput.builder().id("s1").status("LIVE").viewersCount(7)
                .ingestSettings(IngestSettingsInput.builder().width(1920).build());
    }

    @Test
    public void updateStreamVariablesWriteOnlyTheFieldsThatWereSet() throws Exception {
        UpdateStreamInput input = update().title(null).build();
        Map<String, Object> variables = write(
                UpdateStreamMutation.builder().input(input).build().variables().marshaller());
        assertEquals("{input={id=s1, ingestSettings={width=1920}, status=LIVE, title=null,"
                + " viewersCount=7}}", variables.toString());
    }

    @Test
    public void missingRequiredFieldsAreRejected() {
        assertThrows(NullPointerException.class, () -> UpdateStreamInput.builder().build());
        assertThrows(NullPointerException.class, () -> UpdateStreamMutation.builder().build());
        assertThrows(NullPointerException.class, () -> comment().accountId(null).build());
        assertThrows(NullPointerException.class, () -> UserIdentityInput.builder().build());
    }

    @Test
    public void commentUsersNameIsLeftOutUnlessSet() throws Exception {
        assertEquals("{accountId=a, comment=c, itemId=i, itemType=t, userId=u}",
                write(comment().build().marshaller()).toString());
        assertEquals("{accountId=a, comment=c, itemId=i, itemType=t, userId=u, usersName=null}",
                write(comment().usersName(null).build().marshaller()).toString());
    }

    @Test
    public void userIdentityAlwaysWritesItsInstallationsAndNestsObjects() throws Exception {
        assertEquals("{appInstallations=[]}",
                write(UserIdentityInput.builder().appInstallations(List.of()).build().marshaller())
                        .toString());
        UserIdentityInput user = UserIdentityInput.builder().id("u1").isActive(true)
                .externalIdentity(ExternalIdentityInput.builder().provider("google").build())
                .profile(UserProfileInput.builder().email("e@x").build())
                .appInstallations(List.of(AppInstallationShortInput.builder().id("i1").appId("app").build()))
                .build();
        assertEquals("{appInstallations=[{appId=app, id=i1}], externalIdentity={provider=google}, id=u1,"
                + " isActive=true, profile={email=e@x}}", write(user.marshaller()).toString());
    }
}
