// Generates the Kotlin classes of the app's GraphQL operations with Apollo Kotlin's compiler (3.x) at build time.
// usage: java -cp <apollo-compiler classpath> ApolloCodegen.java GRAPHQL_DIR OUT_DIR PACKAGE [SCALAR=CLASS ...]
// GRAPHQL_DIR holds schema.graphqls and the operation documents (*.graphql).
import com.apollographql.apollo3.compiler.ApolloCompiler;
import com.apollographql.apollo3.compiler.Options;
import com.apollographql.apollo3.compiler.RuntimeAdapterInitializer;
import com.apollographql.apollo3.compiler.ScalarInfo;
import com.apollographql.apollo3.compiler.TargetLanguage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

public class ApolloCodegen {
    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]), out = new File(args[1]);
        Set<File> documents = new TreeSet<>();
        for (File f : Objects.requireNonNull(dir.listFiles())) if (f.getName().endsWith(".graphql")) documents.add(f);
        Map<String, ScalarInfo> scalars = new HashMap<>();
        for (int i = 3; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            scalars.put(kv[0], new ScalarInfo(kv[1], RuntimeAdapterInitializer.INSTANCE));
        }
        deleteTree(out);
        Options options = new Options(documents, new File(dir, "schema.graphqls"), out, new File(out.getParentFile(), "apollo-test"), args[2]);
        // Options is a data class: copy it with the Kotlin language level and the scalar mapping set.
        Method copy = null;
        for (Method m : Options.class.getMethods()) if (m.getName().equals("copy$default")) copy = m;
        Class<?>[] types = copy.getParameterTypes();
        Object[] values = new Object[types.length];
        int fields = types.length - 4; // receiver first; two masks and a marker last
        values[0] = options;
        for (int i = 1; i <= fields; i++) values[i] = zero(types[i]);
        int language = -1, scalarMapping = -1;
        for (int i = 1; i <= fields; i++) {
            if (types[i] == TargetLanguage.class) language = i - 1;
            if (types[i] == Map.class && scalarMapping < 0) scalarMapping = i - 1;
        }
        values[language + 1] = TargetLanguage.KOTLIN_1_5;
        values[scalarMapping + 1] = scalars;
        int[] masks = new int[(fields + 31) / 32];
        Arrays.fill(masks, -1);
        masks[language / 32] &= ~(1 << (language % 32));
        masks[scalarMapping / 32] &= ~(1 << (scalarMapping % 32));
        for (int i = 0; i < masks.length; i++) values[fields + 1 + i] = masks[i];
        ApolloCompiler.INSTANCE.write((Options) copy.invoke(null, values));
    }

    private static Object zero(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        return null;
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
