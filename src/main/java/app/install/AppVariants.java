package app.install;

import B1.p_2;

import I5.y_2;

import M5.H_2;

import X4.B_2;
import X4.o_2;
import X4.q_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.W1_2;
import com.google.android.gms.internal.measurement.t1;

import h1.StringUtils;

import j5.Intrinsics;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import m0.O_2;

import org.xmlpull.v1.XmlPullParserException;

import u.EnumOrdinals;

import x2.AppLog;

import x3.D_2;

public abstract class AppVariants {
   public static e_2 factory;
   public static E2.j_2 bitmapFactory;
   public final int variant;

   /**
    * variant is always 10, and toString relies on that.
    */
   public AppVariants() {
      this.variant = 10;
   }

   /**
    * Reads a count, then that many ints. A count of zero or less gives an empty array. Checked
    * stream errors are rethrown through sneakyThrow.
    */
   public static T5.a_2 readIntArray(InputStream stream) {
      try {
         DataInputStream input = new DataInputStream(stream);
         p5.a_2 range = new p5.c_2(1, input.readInt(), 1);
         ArrayList values = new ArrayList(q_2.W(range, 10));
         Iterator iterator = range.iterator();
         while (((p5.b_2) iterator).c) {
            ((B_2) iterator).a();
            values.add(Integer.valueOf(input.readInt()));
         }

         int[] ints = o_2.J0(values);
         int[] copy = Arrays.copyOf(ints, ints.length);
         return new T5.a_2(copy);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Clears the range [from, to). Does nothing when from >= to.
    */
   public static final void fillNulls(int from, int to, Object[] array) {
      Intrinsics.f(array, "<this>");

      while(from < to) {
         array[from] = null;
         ++from;
      }

   }

   public static final L5.c_2 createAnnotations(p_2 context, O5.b_2 annotationsOwner) {
      Intrinsics.f(context, "<this>");
      Intrinsics.f(annotationsOwner, "annotationsOwner");
      return new L5.c_2(context, annotationsOwner, false);
   }

   /**
    * Bits in defaults override the arguments: 1 clears first, 2 clears second, 4 drops bound. For
    * example, defaults 5 keeps only the passed second. A null bound gives null bounds.
    */
   public static N5.a_2 createOptions(int kind, boolean first, boolean second, H_2 bound, int defaults) {
      boolean none = false;
      if ((defaults & 1) != 0) {
         first = false;
      }

      if ((defaults & 2) != 0) {
         second = none;
      }

      if ((defaults & 4) != 0) {
         bound = null;
      }

      StringUtils.checkNotNull(kind, "<this>");
      Set bounds;
      if (bound != null) {
         bounds = C1_2.t(bound);
      } else {
         bounds = null;
      }

      return new N5.a_2(kind, second, first, bounds, 34);
   }

   public static final boolean matchesRange(Object[] array, int offset, int length, List other) {
      // A size mismatch fails before any element is compared.
      if (length != other.size()) {
         return false;
      } else {
         for(int index = 0; index < length; ++index) {
            if (!Intrinsics.a(array[offset + index], other.get(index))) {
               return false;
            }
         }

         return true;
      }
   }

   public static final String rangeToString(Object[] array, int offset, int length, X4.f_2 owner) {
      // Capacity guess is three chars per element plus the two brackets.
      StringBuilder builder = new StringBuilder(length * 3 + 2);
      builder.append("[");
      for (int index = 0; index < length; index++) {
         if (index > 0) {
            builder.append(", ");
         }
         Object element = array[offset + index];
         // The identity check makes a collection that holds itself print "(this Collection)"
         // instead of recursing. A null element prints as "null".
         if (element == owner) {
            builder.append("(this Collection)");
         } else {
            builder.append(element);
         }
      }
      String result = builder.append("]").toString();
      Intrinsics.e(result, "toString(...)");
      return result;
   }

   // Writes the trie node for the sorted byte strings in [fromIndex, toIndex) into the buffer;
   // child nodes are written recursively and referenced by negative offsets.
   public static void buildTrie(long nodeOffset, a7.h node, int byteOffset, ArrayList byteStrings, int fromIndex,
         int toIndex, ArrayList indexes) {
      // Preconditions: the range is not empty, and no string is shorter than byteOffset.
      if (fromIndex >= toIndex) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      for (int index = fromIndex; index < toIndex; index++) {
         if (((a7.k_2) byteStrings.get(index)).d() < byteOffset) {
            throw new IllegalArgumentException("Failed requirement.");
         }
      }
      a7.k_2 first = (a7.k_2) byteStrings.get(fromIndex);
      a7.k_2 last = (a7.k_2) byteStrings.get(toIndex - 1);
      int prefixIndex;
      // A string ending exactly at byteOffset sorts first. It becomes this node's prefixIndex and
      // leaves the range. -1 means there is no such string.
      if (byteOffset == first.d()) {
         prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
         fromIndex++;
         first = (a7.k_2) byteStrings.get(fromIndex);
      } else {
         prefixIndex = -1;
      }
      // Strings differ at byteOffset, so a select node is written: distinctCount, prefixIndex, the
      // distinct bytes in order, then one entry per byte.
      if (first.i(byteOffset) != last.i(byteOffset)) {
         int distinctCount = 1;
         for (int index = fromIndex + 1; index < toIndex; index++) {
            if (((a7.k_2) byteStrings.get(index - 1)).i(byteOffset) != ((a7.k_2) byteStrings.get(index)).i(byteOffset)) {
               distinctCount++;
            }
         }
         long size = node.b;
         long intSize = 4;
         // node.b is counted in bytes, so node.b / 4 plus nodeOffset is this node's int position.
         // Children start after 2 header ints and 2 ints per distinct byte. Example: empty buffer,
         // nodeOffset 0, 3 bytes gives children at 0 + 0 + 2 + 6 = 8.
         long childOffset = size / intSize + nodeOffset + 2 + distinctCount * 2;
         node.W(distinctCount);
         node.W(prefixIndex);
         for (int index = fromIndex; index < toIndex; index++) {
            byte current = ((a7.k_2) byteStrings.get(index)).i(byteOffset);
            if (index == fromIndex || current != ((a7.k_2) byteStrings.get(index - 1)).i(byteOffset)) {
               node.W(current & 0xff);
            }
         }
         a7.h children = new a7.h();
         int rangeEnd;
         for (; fromIndex < toIndex; fromIndex = rangeEnd) {
            byte current = ((a7.k_2) byteStrings.get(fromIndex)).i(byteOffset);
            int next;
            int afterStart = next = fromIndex + 1;
            while (true) {
               if (next >= toIndex) {
                  rangeEnd = toIndex;
                  break;
               }
               if (current != ((a7.k_2) byteStrings.get(next)).i(byteOffset)) {
                  rangeEnd = next;
                  break;
               }
               next++;
            }
            // A branch with one string that ends right after this byte is written as that string's
            // non-negative index. Any other branch gets the negated int position of its child
            // node.
            if (afterStart == rangeEnd && byteOffset + 1 == ((a7.k_2) byteStrings.get(fromIndex)).d()) {
               node.W(((Number) indexes.get(fromIndex)).intValue());
            } else {
               // Children go into a separate buffer that is appended after all entries. Each
               // child's position is childOffset plus what that buffer already holds.
               node.W((int) (children.b / intSize + childOffset) * -1);
               buildTrie(childOffset, children, byteOffset + 1, byteStrings, fromIndex, rangeEnd, indexes);
            }
         }
         node.j(children);
      } else {
         // All strings share the byte at byteOffset, so a scan node is written. Its negative
         // length tells it apart from a select node. The sorted range's common prefix is that of
         // its first and last strings.
         int minLength = Math.min(first.d(), last.d());
         int prefixLength = 0;
         for (int index = byteOffset; index < minLength && first.i(index) == last.i(index); index++) {
            prefixLength++;
         }
         long size = node.b;
         long intSize = 4;
         // The child follows 2 header ints, prefixLength bytes and one entry. Example: empty
         // buffer, nodeOffset 0, prefix 3 gives the child at 0 + 0 + 2 + 3 + 1 = 6.
         long childOffset = size / intSize + nodeOffset + 2 + prefixLength + 1L;
         node.W(-prefixLength);
         node.W(prefixIndex);
         int prefixEnd = prefixLength + byteOffset;
         for (; byteOffset < prefixEnd; byteOffset++) {
            node.W(first.i(byteOffset) & 0xff);
         }
         // A single remaining string must end exactly where the prefix ends.
         if (fromIndex + 1 == toIndex) {
            if (prefixEnd != ((a7.k_2) byteStrings.get(fromIndex)).d()) {
               throw new IllegalStateException("Check failed.");
            }
            node.W(((Number) indexes.get(fromIndex)).intValue());
         } else {
            a7.h children = new a7.h();
            node.W((int) (children.b / intSize + childOffset) * -1);
            buildTrie(childOffset, children, prefixEnd, byteStrings, fromIndex, toIndex, indexes);
            node.j(children);
         }
      }
   }

   public static void checkArgumentCount(u5.e_2 callable, Object[] args) {
      Intrinsics.f(args, "args");
      // Throws when args.length differs from the callable's arity. The message carries both
      // numbers.
      if (AppLog.getArity(callable) != args.length) {
         StringBuilder builder = new StringBuilder("Callable expects ").append(AppLog.getArity(callable))
               .append(" arguments, but ");
         String message = StringUtils.appendToString(args.length, " were provided.", builder);
         throw new IllegalArgumentException(message);
      }
   }

   public static O_2 requireType(TypedValue value, O_2 type, O_2 expectedType, String typeName, String foundName)
         throws XmlPullParserException {
      // A null type takes expectedType. A different non-null type throws, with value.data in the
      // message.
      if (type != null && type != expectedType) {
         throw new XmlPullParserException(StringUtils.newBuilder("Type is ", typeName, " but found ", foundName, ": ")
               .append(value.data).toString());
      }
      return type == null ? expectedType : type;
   }

   public static final int mapKind(int kind) {
      StringUtils.checkNotNull(kind, "<this>");
      // Ordinal 0 maps to 3, 1 maps to 1 and 2 maps to 2. Any other ordinal throws B6.q_2.
      int ordinal = EnumOrdinals.ordinal(kind);
      int result;
      if (ordinal != 0) {
         result = 1;
         if (ordinal != 1) {
            result = 2;
            if (ordinal != 2) {
               throw new B6.q_2(0, 0);
            }
         }
      } else {
         result = 3;
      }
      return result;
   }

   public static E5.b_2 createClassPart(Class klass) {
      Intrinsics.f(klass, "klass");
      R5.e_2 visitor = new R5.e_2();
      visitor.a = null;
      visitor.b = null;
      visitor.c = 0;
      visitor.d = null;
      visitor.e = null;
      visitor.f = null;
      visitor.g = null;
      visitor.h = null;
      Annotation[] declaredAnnotations = klass.getDeclaredAnnotations();
      Intrinsics.e(declaredAnnotations, "klass.declaredAnnotations");

      // y_2.a and y_2.o get their own visitors. Other annotations are looked up in R5.e_2.j only
      // while R5.e_2.i is false and no kind is set, so the first match wins.
      for (Annotation annotation : declaredAnnotations) {
         Intrinsics.e(annotation, "annotation");
         Class annotationClass = t1.u(t1.k(annotation));
         X5.b_2 classId = F5.d_2.a(annotationClass);
         X5.c_2 fqName = classId.b();
         Q5.k_2 argumentVisitor;
         if (fqName.equals(y_2.a)) {
            argumentVisitor = new S0.i_2(15, visitor);
         } else if (fqName.equals(y_2.o)) {
            argumentVisitor = new B1.a_2(19, visitor);
         } else if (!R5.e_2.i && visitor.g == null) {
            R5.a_2 kind = (R5.a_2) R5.e_2.j.get(classId);
            if (kind != null) {
               visitor.g = kind;
               argumentVisitor = new n4.c_2(visitor);
            } else {
               argumentVisitor = null;
            }
         } else {
            argumentVisitor = null;
         }

         if (argumentVisitor != null) {
            W1_2.A(argumentVisitor, annotation, annotationClass);
         }
      }

      W5.f_2 currentVersion = W5.f_2.g;
      R5.b_2 header;
      // A header is built only when both a kind and a version array were read.
      if (visitor.g != null) {
         if (visitor.a != null) {
            readHeader: {
               int[] versionArray = visitor.a;
               boolean strict;
               // Bit 8 of the flags makes the version strict.
               if ((visitor.c & 8) != 0) {
                  strict = true;
               } else {
                  strict = false;
               }

               W5.f_2 metadataVersion = new W5.f_2(versionArray, strict);
               // An incompatible version moves data into incompatibleData and clears data. A
               // compatible CLASS, FILE_FACADE or MULTIFILE_CLASS_PART without data yields no
               // header.
               if (!metadataVersion.b(currentVersion)) {
                  visitor.f = visitor.d;
                  visitor.d = null;
               } else {
                  R5.a_2 kind = visitor.g;
                  if ((kind == R5.a_2.CLASS || kind == R5.a_2.FILE_FACADE || kind == R5.a_2.MULTIFILE_CLASS_PART)
                        && visitor.d == null) {
                     header = null;
                     break readHeader;
                  }
               }

               String[] strings = visitor.h;
               if (strings != null) {
                  W5.a_2.a(strings);
               }

               R5.a_2 kind = visitor.g;
               String[] data = visitor.d;
               String[] incompatibleData = visitor.f;
               String[] extraStrings = visitor.e;
               String extraName = visitor.b;
               int flags = visitor.c;
               header = new R5.b_2(kind, metadataVersion, data, incompatibleData, extraStrings, extraName, flags);
            }
         } else {
            header = null;
         }
      } else {
         header = null;
      }

      if (header == null) {
         return null;
      } else {
         return new E5.b_2(klass, header);
      }
   }

   public static final E5.b_2 findMetadata(n4.c_2 finder, X5.b_2 classId, W5.f_2 jvmMetadataVersion) {
      Intrinsics.f(finder, "<this>");
      Intrinsics.f(classId, "classId");
      Intrinsics.f(jvmMetadataVersion, "jvmMetadataVersion");
      S0.i_2 found = finder.o(classId, jvmMetadataVersion);
      // Returns null when the finder has no match.
      if (found != null) {
         return (E5.b_2) found.b;
      } else {
         return null;
      }
   }

   public static D_2 subArray(int length, int offset, Object[] elements) {
      boolean valid = false;
      // A negative length throws. Length 0 returns the shared D_2.d instead of a new instance.
      if (length >= 0) {
         valid = true;
      }

      if (!valid) {
         throw new IllegalArgumentException();
      }
      a.a_2.e(0, length, elements.length);
      a.a_2.d(offset, length);
      if (length == 0) {
         return D_2.d;
      } else {
         return new D_2(length, offset, elements);
      }
   }

   public static n4.c_2 createBitmapDescriptor(int resourceId) {
      y2.a_2 handle;
      try {
         E2.j_2 delegate = AppVariants.bitmapFactory;
         // Fails through s2.y_2.i if bitmapFactory was never set. Sends the resource id with
         // transaction code 1. A RemoteException is wrapped in B6.q_2.
         s2.y_2.i(delegate, "IBitmapDescriptorFactory is not initialized");
         C2.a_2 proxy = (E2.h) delegate;
         Parcel data = proxy.W();
         data.writeInt(resourceId);
         Parcel reply = proxy.T(data, 1);
         handle = y2.b_2.X0(reply.readStrongBinder());
         reply.recycle();
      } catch (RemoteException exception) {
         throw new B6.q_2(exception);
      }
      return new n4.c_2(handle);
   }

   public static ColorStateList getColorStateList2(Drawable drawable) {
      if (drawable instanceof ColorDrawable) {
         return ColorStateList.valueOf(((ColorDrawable)drawable).getColor());
      } else if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
         return ((ColorStateListDrawable)drawable).getColorStateList();
      } else {
         return null;
      }
   }

   public static boolean isBusanBus() {
      // Each package check compares the exact package name. It calls Intrinsics.l and ends in a
      // throw when AppLog.context is null.
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.a(context.getPackageName(), "com.examplebus.busanbus");
      } else {
         Intrinsics.l("context");
         throw null;
      }
   }

   public static boolean isCheonanBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.a(context.getPackageName(), "com.examplebus.cheonanbus");
      } else {
         Intrinsics.l("context");
         throw null;
      }
   }

   public static boolean isGyeonggiBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.a(context.getPackageName(), "com.examplebus.gyeonggibus");
      } else {
         Intrinsics.l("context");
         throw null;
      }
   }

   public static boolean isGunsanBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.a(context.getPackageName(), "com.examplebus.gunsanbus");
      } else {
         Intrinsics.l("context");
         throw null;
      }
   }

   public static boolean isIncheonBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.a(context.getPackageName(), "com.exampledev.IncheonBus");
      } else {
         Intrinsics.l("context");
         throw null;
      }
   }

   public static boolean isSeoulBus() {
      Context context = AppLog.context;
      if (context == null) {
         Intrinsics.l("context");
         throw null;
      } else if (!Intrinsics.a(context.getPackageName(), "com.examplebus.seoulbus_village")) {
         Context current = AppLog.context;
         if (current != null) {
            return Intrinsics.a(current.getPackageName(), "com.examplebus.seoulbus_all");
         } else {
            Intrinsics.l("context");
            throw null;
         }
      } else {
         return true;
      }
   }

   public static boolean isSubway() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.a(context.getPackageName(), "com.examplelab.subway");
      } else {
         Intrinsics.l("context");
         throw null;
      }
   }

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
         return Intrinsics.a(context.getPackageName(), "com.examplebus.tongyeongbus");
      } else {
         Intrinsics.l("context");
         throw null;
      }
   }

   public static boolean isUlsanBus() {
      Context context = AppLog.context;
      if (context != null) {
         return Intrinsics.a(context.getPackageName(), "com.examplelab.ulsanbus");
      } else {
         Intrinsics.l("context");
         throw null;
      }
   }

   public abstract int clampViewPositionHorizontal(View view, int first, int second);

   public f0.h createDragState() {
      return new f0.h();
   }

   public abstract String getName();

   public abstract int clampViewPositionVertical(View view, int value);

   public int getOrderedChildIndex(int index, int count) {
      return index;
   }

   @Override
   public String toString() {
      // The only constructor fixes variant at 10, so the default branch is not reached.
      switch(this.variant) {
      case 10:
         return "Alignment:" + this.getName();
      default:
         return super.toString();
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked exception escape without a throws clause. Returning
      // RuntimeException lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
