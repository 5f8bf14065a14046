/*
 * Gathers static helpers around a small abstract instance core. The static side reads
 * length-prefixed int arrays into a builtins version, builds lazy Java annotations and type
 * attributes for kotlin-reflect, compares and prints array slices, writes sorted byte strings into
 * an okio buffer as an int-encoded trie, and checks call arity and navigation argument types. It
 * also answers which build is running by comparing the package name of AppLog.context with fixed
 * strings, and the flavor flags lower down forward to those checks or return false. The instance
 * side leaves view clamping and a name to subclasses and builds toString from the name.
 */
package app.install;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.navigation.NavType;

import com.google.android.gms.internal.common.zzs;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.calls.CallerKt;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import okio.Buffer;
import okio.ByteString;

import org.xmlpull.v1.XmlPullParserException;

import util.AppLog;

public abstract class AppVariants {
   public static com.google.android.play.core.appupdate.zza factory;
   /**
    * The only constructor sets this to 10, so toString always takes its Alignment branch.
    */
   public final int variant;

   public AppVariants() {
      this.variant = 10;
   }

   /**
    * Reads a big-endian int count and then that many ints. For example, the words 2, 7, 9 yield
    * the version array [7, 9]. A count of 0 or less gives an empty range and an empty array. Any
    * failure, including EOFException from a short stream, is rethrown unchanged through
    * sneakyThrow, so checked IOExceptions escape without a throws clause.
    */
   public static BuiltInsBinaryVersion readIntArray(InputStream stream) {
      try {
         DataInputStream input = new DataInputStream(stream);
         IntProgression range = new IntRange(1, input.readInt());
         // Capacity hint only: IntRange is not a Collection, so this falls back to the default of
         // 10.
         ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
         Iterator iterator = range.iterator();
         while (((IntProgressionIterator) iterator).hasNext()) {
            ((IntIterator) iterator).nextInt();
            values.add(Integer.valueOf(input.readInt()));
         }

         int[] ints = CollectionsKt.toIntArray(values);
         int[] copy = Arrays.copyOf(ints, ints.length);
         return new BuiltInsBinaryVersion(copy);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Sets every slot in [from, to) to null and does nothing when from >= to. An index outside the
    * array throws ArrayIndexOutOfBoundsException partway through, leaving earlier slots already
    * cleared.
    */
   public static final void fillNulls(int from, int to, Object[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");

      while(from < to) {
         array[from] = null;
         ++from;
      }

   }

   /**
    * Wraps the owner's annotations for lazy resolution in the given context, with the trailing
    * constructor flag fixed to false.
    */
   public static final LazyJavaAnnotations createAnnotations(LazyJavaResolverContext context, JavaAnnotationOwner annotationsOwner) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
      return new LazyJavaAnnotations(context, annotationsOwner, false);
   }

   /**
    * defaults is a bitmask of omitted arguments: bit 1 forces first to false, bit 2 forces second
    * to false, and bit 4 drops bound. For example, defaults 5 gives first false and bound null and
    * keeps the caller's second.
    */
   public static JavaTypeAttributes createOptions(TypeUsage kind, boolean first, boolean second, TypeParameterDescriptor bound, int defaults) {
      if ((defaults & 1) != 0) {
         first = false;
      }

      if ((defaults & 2) != 0) {
         second = false;
      }

      if ((defaults & 4) != 0) {
         bound = null;
      }

      Intrinsics.checkNotNullParameter(kind, "<this>");
      Set bounds;
      // A non-null bound becomes a one-element set. Otherwise the attributes carry no bound set at
      // all, rather than an empty one.
      if (bound != null) {
         bounds = SetsKt.setOf(bound);
      } else {
         bounds = null;
      }

      // The constructor receives second before first. Flexibility is always INFLEXIBLE and the
      // last attribute is always null.
      return new JavaTypeAttributes(kind, JavaTypeFlexibility.INFLEXIBLE, second, first, bounds, null);
   }

   /**
    * True only when the slice array[offset, offset + length) equals the list element by element,
    * with nulls compared safely by areEqual. For example, ["a", "b"] at offset 0 and length 2
    * matches the list [a, b], while length 1 fails on the size check.
    */
   public static final boolean matchesRange(Object[] array, int offset, int length, List other) {
      if (length != other.size()) {
         return false;
      } else {
         for(int index = 0; index < length; ++index) {
            if (!Intrinsics.areEqual(array[offset + index], other.get(index))) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Formats the slice as "[e0, e1, ...]", and length 0 gives "[]". An element that is the owner
    * collection itself, compared by reference, prints as "(this Collection)" instead of recursing
    * into its own toString.
    */
   public static final String rangeToString(Object[] array, int offset, int length, Collection owner) {
      // Presizes for about three characters per element plus the brackets, as a starting capacity
      // only.
      StringBuilder builder = new StringBuilder(length * 3 + 2);
      builder.append("[");
      for (int index = 0; index < length; index++) {
         if (index > 0) {
            builder.append(", ");
         }
         Object element = array[offset + index];
         if (element == owner) {
            builder.append("(this Collection)");
         } else {
            builder.append(element);
         }
      }
      String result = builder.append("]").toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   // Writes the trie node for the sorted byte strings in [fromIndex, toIndex) into the buffer;
   // child nodes are written recursively and referenced by negative offsets.
   public static void buildTrie(long nodeOffset, Buffer node, int byteOffset, ArrayList byteStrings, int fromIndex,
         int toIndex, ArrayList indexes) {
      // Needs a non-empty range, and every string in it must be at least byteOffset long. Either
      // failure throws IllegalArgumentException.
      if (fromIndex >= toIndex) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      for (int index = fromIndex; index < toIndex; index++) {
         if (((ByteString) byteStrings.get(index)).size() < byteOffset) {
            throw new IllegalArgumentException("Failed requirement.");
         }
      }
      ByteString first = (ByteString) byteStrings.get(fromIndex);
      ByteString last = (ByteString) byteStrings.get(toIndex - 1);
      int prefixIndex;
      // Sorted input puts a string that ends exactly at byteOffset first. Its index becomes this
      // node's prefix index and it leaves the range. Otherwise -1 marks that no string ends here.
      if (byteOffset == first.size()) {
         prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
         fromIndex++;
         first = (ByteString) byteStrings.get(fromIndex);
      } else {
         prefixIndex = -1;
      }
      // Different bytes at byteOffset in the first and last strings need a branching node. Equal
      // bytes mean, for sorted input, that the whole range shares the byte, which gives a prefix
      // node instead.
      if (first.getByte(byteOffset) != last.getByte(byteOffset)) {
         // Counts the boundaries where adjacent strings change byte. For example, the bytes a, a,
         // b, c give 3.
         int distinctCount = 1;
         for (int index = fromIndex + 1; index < toIndex; index++) {
            if (((ByteString) byteStrings.get(index - 1)).getByte(byteOffset) != ((ByteString) byteStrings.get(index)).getByte(byteOffset)) {
               distinctCount++;
            }
         }
         long size = node.size();
         long intSize = 4;
         // node.size() is counted in bytes, so node.size() / 4 plus nodeOffset is this node's int
         // position. Children start after 2 header ints and 2 ints per distinct byte. Example: empty
         // buffer, nodeOffset 0, 3 bytes gives children at 0 + 0 + 2 + 6 = 8.
         long childOffset = size / intSize + nodeOffset + 2 + distinctCount * 2;
         node.writeInt(distinctCount);
         node.writeInt(prefixIndex);
         // Writes each distinct byte once, masked to 0..255, in sorted order. These are followed
         // by one entry per byte from the loop below.
         for (int index = fromIndex; index < toIndex; index++) {
            byte current = ((ByteString) byteStrings.get(index)).getByte(byteOffset);
            if (index == fromIndex || current != ((ByteString) byteStrings.get(index - 1)).getByte(byteOffset)) {
               node.writeInt(current & 0xff);
            }
         }
         Buffer children = new Buffer();
         int rangeEnd;
         // Each pass finds the run [fromIndex, rangeEnd) of strings that share the current byte,
         // and then moves on to the next run.
         for (; fromIndex < toIndex; fromIndex = rangeEnd) {
            byte current = ((ByteString) byteStrings.get(fromIndex)).getByte(byteOffset);
            int next;
            int afterStart = next = fromIndex + 1;
            while (true) {
               if (next >= toIndex) {
                  rangeEnd = toIndex;
                  break;
               }
               if (current != ((ByteString) byteStrings.get(next)).getByte(byteOffset)) {
                  rangeEnd = next;
                  break;
               }
               next++;
            }
            // A run of one string that ends right after this byte is written as its index
            // directly. Any other run gets a child node built into children.
            if (afterStart == rangeEnd && byteOffset + 1 == ((ByteString) byteStrings.get(fromIndex)).size()) {
               node.writeInt(((Number) indexes.get(fromIndex)).intValue());
            } else {
               // The child's int position is the ints already queued in children plus childOffset,
               // written negated. The recursion uses childOffset as its base, so offsets inside
               // the child line up once children is appended.
               node.writeInt((int) (children.size() / intSize + childOffset) * -1);
               buildTrie(childOffset, children, byteOffset + 1, byteStrings, fromIndex, rangeEnd, indexes);
            }
         }
         // Children go straight after this node's entries, which is where childOffset assumed they
         // start.
         node.write(children, children.size());
      } else {
         // Measures how far the first and last strings agree from byteOffset. With sorted input
         // that run is common to every string in the range, and it is at least 1 here.
         int minLength = Math.min(first.size(), last.size());
         int prefixLength = 0;
         for (int index = byteOffset; index < minLength && first.getByte(index) == last.getByte(index); index++) {
            prefixLength++;
         }
         long size = node.size();
         long intSize = 4;
         // The header takes 2 ints, each prefix byte takes 1, and 1 more slot holds the trailing
         // index or child pointer. For example, an empty buffer, nodeOffset 0 and a 3-byte prefix
         // put the child at 6.
         long childOffset = size / intSize + nodeOffset + 2 + prefixLength + 1L;
         // The count is written negative so a prefix node can be told apart from a branching node,
         // whose count is at least 2.
         node.writeInt(-prefixLength);
         node.writeInt(prefixIndex);
         int prefixEnd = prefixLength + byteOffset;
         for (; byteOffset < prefixEnd; byteOffset++) {
            node.writeInt(first.getByte(byteOffset) & 0xff);
         }
         // A single remaining string must end exactly where the prefix ends. Otherwise
         // IllegalStateException is thrown, and the string's index is written as the final entry.
         if (fromIndex + 1 == toIndex) {
            if (prefixEnd != ((ByteString) byteStrings.get(fromIndex)).size()) {
               throw new IllegalStateException("Check failed.");
            }
            node.writeInt(((Number) indexes.get(fromIndex)).intValue());
         } else {
            Buffer children = new Buffer();
            // children is still empty at this point, so the pointer is simply childOffset negated.
            node.writeInt((int) (children.size() / intSize + childOffset) * -1);
            buildTrie(childOffset, children, prefixEnd, byteStrings, fromIndex, toIndex, indexes);
            node.write(children, children.size());
         }
      }
   }

   /**
    * Throws when args.length differs from the caller's arity. For example, arity 2 with 3
    * arguments gives "Callable expects 2 arguments, but 3 were provided."
    */
   public static void checkArgumentCount(Caller callable, Object[] args) {
      Intrinsics.checkNotNullParameter(args, "args");
      if (CallerKt.getArity(callable) != args.length) {
         StringBuilder builder = new StringBuilder("Callable expects ").append(CallerKt.getArity(callable))
               .append(" arguments, but ");
         String message = builder.append(args.length).append(" were provided.").toString();
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * A null type adopts expectedType, and the same type passes through unchanged. Any other type
    * throws XmlPullParserException, and the message ends with the raw data int of the TypedValue.
    */
   public static NavType requireType(TypedValue value, NavType type, NavType expectedType, String typeName, String foundName)
         throws XmlPullParserException {
      if (type != null && type != expectedType) {
         throw new XmlPullParserException(new StringBuilder("Type is ").append(typeName).append(" but found ").append(foundName).append(": ")
               .append(value.data).toString());
      }
      return type == null ? expectedType : type;
   }

   public static final TypeVariance mapKind(Variance kind) {
      Intrinsics.checkNotNullParameter(kind, "<this>");
      // INVARIANT maps to INV, IN_VARIANCE to IN and OUT_VARIANCE to OUT. Any other ordinal throws
      // NoWhenBranchMatchedException.
      int ordinal = kind.ordinal();
      TypeVariance result;
      if (ordinal != 0) {
         result = TypeVariance.IN;
         if (ordinal != 1) {
            result = TypeVariance.OUT;
            if (ordinal != 2) {
               throw new NoWhenBranchMatchedException();
            }
         }
      } else {
         result = TypeVariance.INV;
      }
      return result;
   }

   public static ReflectKotlinClass createClassPart(Class klass) {
      Intrinsics.checkNotNullParameter(klass, "klass");
      // The class's annotations are read by a ReadKotlinClassHeaderAnnotationVisitor. kotlin.Metadata
      // and the serialized-IR annotation get their own visitors. Other annotations are looked up in
      // its HEADER_KINDS only while IGNORE_OLD_METADATA is false and no kind is set, so the first
      // match wins.
      // A header is built only when both a kind and a version array were read. Bit 8 of the flags
      // makes the version strict. An incompatible version moves data into incompatibleData and
      // clears data. A compatible CLASS, FILE_FACADE or MULTIFILE_CLASS_PART without data yields no
      // header, and no header gives null.
      // The visitor's fields and ReflectKotlinClass's constructor are private to kotlin-reflect, so
      // these steps run in the served ReflectKotlinClass.Factory.create.
      return ReflectKotlinClass.Factory.create(klass);
   }

   /**
    * Returns null when the finder has no result for the class ID under the given metadata version.
    * Otherwise it converts the found result.
    */
   public static final KotlinJvmBinaryClass findMetadata(KotlinClassFinder finder, ClassId classId, MetadataVersion jvmMetadataVersion) {
      Intrinsics.checkNotNullParameter(finder, "<this>");
      Intrinsics.checkNotNullParameter(classId, "classId");
      Intrinsics.checkNotNullParameter(jvmMetadataVersion, "jvmMetadataVersion");
      KotlinClassFinder.Result found = finder.findKotlinClassOrContent(classId, jvmMetadataVersion);
      if (found != null) {
         return found.toKotlinJvmBinaryClass();
      } else {
         return null;
      }
   }

   public static ListIterator subArray(int length, int offset, Object[] elements) {
      boolean valid = false;
      // A negative length throws. Length 0 returns the shared empty list iterator instead of a new
      // instance.
      if (length >= 0) {
         valid = true;
      }

      if (!valid) {
         throw new IllegalArgumentException();
      }
      zzs.zzc(0, length, elements.length);
      zzs.zzb(offset, length, "index");
      if (length == 0) {
         return Collections.emptyListIterator();
      } else {
         // Arrays.asList and subList view the array without copying and unmodifiableList blocks
         // writes. The iterator starts so that the first next() returns elements[offset].
         return Collections.unmodifiableList(Arrays.asList(elements).subList(0, length)).listIterator(offset);
      }
   }

   public static BitmapDescriptor createBitmapDescriptor(int resourceId) {
      return BitmapDescriptorFactory.fromResource(resourceId);
   }

   /**
    * A ColorDrawable becomes a single-color list, and a ColorStateListDrawable returns its own
    * list on API 29 and above. Everything else returns null, including a ColorStateListDrawable
    * below API 29.
    */
   public static ColorStateList getColorStateList(Drawable drawable) {
      if (drawable instanceof ColorDrawable) {
         return ColorStateList.valueOf(((ColorDrawable)drawable).getColor());
      } else if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
         return ((ColorStateListDrawable)drawable).getColorStateList();
      } else {
         return null;
      }
   }

   public static boolean isBusanBus() {
      // Each package check compares the exact package name. It calls
      // Intrinsics.throwUninitializedPropertyAccessException and ends in a throw when
      // AppLog.context is null.
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.areEqual(context.getPackageName(), "com.examplebus.busanbus");
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
   }

   public static boolean isCheonanBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.areEqual(context.getPackageName(), "com.examplebus.cheonanbus");
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
   }

   public static boolean isGyeonggiBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.areEqual(context.getPackageName(), "com.examplebus.gyeonggibus");
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
   }

   public static boolean isGunsanBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.areEqual(context.getPackageName(), "com.examplebus.gunsanbus");
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
   }

   public static boolean isIncheonBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.areEqual(context.getPackageName(), "com.bralatix.IncheonBus");
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
   }

   /**
    * True for either of two package names. The second comparison rereads AppLog.context and
    * repeats the null check.
    */
   public static boolean isSeoulBus() {
      Context context = AppLog.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      } else if (!Intrinsics.areEqual(context.getPackageName(), "com.examplebus.seoulbus_village")) {
         Context current = AppLog.context;
         if (current != null) {
            return Intrinsics.areEqual(current.getPackageName(), "com.examplebus.seoulbus_all");
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
      } else {
         return true;
      }
   }

   public static boolean isSubway() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.areEqual(context.getPackageName(), "com.examplelab.subway");
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
   }

   /**
    * Short-circuits on the first check. With a null AppLog.context the first check throws before
    * the second runs.
    */
   public static boolean isTongyeongOrGunsanBus() {
      boolean result = false;
      if (isTongyeongBus()) {
         return true;
      } else {
         if (isGunsanBus()) {
            result = true;
         }

         return result;
      }
   }

   public static boolean isTongyeongBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.areEqual(context.getPackageName(), "com.examplebus.tongyeongbus");
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
   }

   public static boolean isUlsanBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.areEqual(context.getPackageName(), "com.examplelab.ulsanbus");
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
   }

   /** Tongyeong reads its route list in its own field order (setStringToDataTY). */
   public static boolean isTyFlavor() {
      return isTongyeongBus();
   }

   /** Gunsan reads its route list in its own field order (setStringToDataGs). */
   public static boolean isGsFlavor() {
      return isGunsanBus();
   }

   /** The second argument of setStringToDataDetail: false reads the term before the return stop code. */
   public static boolean detailFormat() {
      return false;
   }

   /** The builds served by the national open-data bus service (ROUTE_MODE_0). */
   public static boolean isOpenApiBus() {
      return isTongyeongOrGunsanBus();
   }

   /** The build whose stops are the stations of its route lines (ROUTE_MODE_4). */
   public static boolean isRouteListBus() {
      return isSubway();
   }

   /** The build whose stop panel offers a timetable and direction tabs. */
   public static boolean isTimetableEnabled() {
      return isSubway();
   }

   /** Seoul's arrival service describes each arrival as a message ("3분후[2번째 전]"). */
   public static boolean usesArrivalMessage() {
      return isSeoulBus();
   }

   // Display variants of the stop panel and the route labels that no build of this tree turns on.
   public static boolean usesExpressRouteNames() {
      return false;
   }

   public static boolean hidesSecondArrival() {
      return false;
   }

   public static boolean showsRawSecondArrival() {
      return false;
   }

   public static boolean trimsRouteName() {
      return false;
   }

   public static boolean forcesCompactRow() {
      return false;
   }

   public static boolean prefersCompactRow() {
      return false;
   }

   public static boolean appendsDirectionSuffix() {
      return false;
   }

   public static boolean isSimpleMode() {
      return false;
   }

   public static boolean isCompactMode() {
      return false;
   }

   public static boolean isMinimalMode() {
      return false;
   }

   public abstract int clampViewPositionHorizontal(View view, int first, int second);

   /**
    * Returns a new Bounds on every call, so callers never share drag state between calls.
    */
   public Bounds createDragState() {
      return new Bounds();
   }

   public abstract String getName();

   public abstract int clampViewPositionVertical(View view, int value);

   /**
    * By default the child order is the index itself. count is not consulted here.
    */
   public int getOrderedChildIndex(int index, int count) {
      return index;
   }

   @Override
   public String toString() {
      // Since variant is always 10, this prints "Alignment:" followed by getName().
      switch(this.variant) {
      case 10:
         return "Alignment:" + this.getName();
      default:
         return super.toString();
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException, so no throws clause is needed. The
      // cast is erased at runtime, and the original throwable propagates as is.
      throw (T) thrown;
   }
}
