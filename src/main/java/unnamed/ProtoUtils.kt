/*
 * Holds an abstract codec contract plus a companion of static helpers. Most helpers decode
 * protocol-buffer wire data from a byte array: each takes a start offset, writes the decoded value
 * into the shared ParseState (intValue, longValue or value) and returns the offset just past what
 * it read. Callers chain them by passing each returned offset to the next call. Nested messages
 * and groups raise ParseState.depth before their body and lower it after, and checkNestingDepth
 * enforces the limit. The rest covers a transport-stream clock reader, frame-length tables,
 * one-time Android setup in initialize, and small JSON, Bundle and hash-lookup utilities.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONArray

/**
 * Subclasses supply the settings, listeners, session and the decode/encode and lifecycle
 * operations; the only behavior defined here is dispatchResult, which routes integer result codes
 * to the two listeners.
 */
abstract class ProtoUtils {
  abstract val settings: Settings
  abstract val onReady: ReadyListener
  abstract val onChanged: ChangeListener
  abstract val session: Session

  abstract val isActive: Boolean

  abstract fun getFormat(index: Int): FormatInfo?

  abstract fun countEntries(source: EntrySource): Int

  abstract fun collectEntries(source: EntrySource, target: MutableSet<Any?>)

  abstract fun stop()

  abstract fun flush()

  abstract fun close()

  abstract fun prepare()

  abstract fun reset()

  abstract fun setConfig(config: Settings)

  /**
   * Decodes length bytes starting at start into a String, and may throw DecodeException instead of
   * returning.
   */
  @Throws(DecodeException::class)
  abstract fun decode(start: Int, length: Int, bytes: ByteArray): String

  abstract fun encode(text: String, target: ByteArray, offset: Int, length: Int): Int

  /**
   * Routes a result code: -2 calls onChanged with true, -1 calls onChanged with false, 1 calls
   * onReady. Every other code, including 0, is ignored. It is open, so a subclass can replace this
   * mapping.
   */
  open fun dispatchResult(result: Int) {
    when (result) {
      -2 -> {
        onChanged.invoke(true)
      }

      -1 -> {
        onChanged.invoke(false)
      }

      1 -> {
        onReady.invoke()
      }
    }
  }

  companion object {
    /**
     * Lookup tables indexed by computeFrameLength: sampleRates by typeIndex, and the two bitrate
     * tables (19 entries each) by bitrateIndex / 2.
     */
    @JvmField
    val mpegVersionIds = intArrayOf(1, 2, 3, 6)
    @JvmField
    val sampleRates = intArrayOf(48000, 44100, 32000)
    @JvmField
    val sampleRatesMpeg2 = intArrayOf(24000, 22050, 16000)
    @JvmField
    val channelCounts = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)
    @JvmField
    val bitrateKbps =
      intArrayOf(
        32,
        40,
        48,
        56,
        64,
        80,
        96,
        112,
        128,
        160,
        192,
        224,
        256,
        320,
        384,
        448,
        512,
        576,
        640
      )
    @JvmField
    val bitrateKbpsMpeg2 =
      intArrayOf(
        69,
        87,
        104,
        121,
        139,
        174,
        208,
        243,
        278,
        348,
        417,
        487,
        557,
        696,
        835,
        975,
        1114,
        1253,
        1393
      )

    /**
     * Assigned by initialize from the application context's "uimode" system service; it stays null
     * until initialize has run.
     */
    @JvmField
    var uiModeManager: UiModeManager? = null

    @JvmField
    var appForeground: Boolean? = null

    /**
     * Shared one-shot guard: initialize sets its initialized flag before doing any setup, so every
     * later call returns at once.
     */
    @JvmField
    val initGuard = InitState(11)

    @JvmField
    val reporter = ReportSink(0)

    @JvmField
    val registry = ComponentRegistry(15)

    @JvmField
    val taskPool = TaskPool(18)

    @JvmStatic
    fun readVarint32(data: ByteArray, position: Int, parseState: ParseState): Int {
      // Fast path for a one-byte varint: a non-negative signed byte has its high continuation bit
      // clear, so it is the whole value. Example: byte 0x05 stores 5 and returns position + 1.
      val next = position + 1
      val first = data[position]
      if (first >= 0) {
        parseState.intValue = first.toInt()
        return next
      }
      // The first byte is handed on as an int so the slow path can strip its continuation bit.
      return readVarint32Slow(first.toInt(), next, parseState, data)
    }

    @JvmStatic
    fun readVarint32Slow(
      firstByte: Int,
      position: Int,
      parseState: ParseState,
      data: ByteArray
    ): Int {
      // firstByte is the already-read first byte, and position is the index of the second byte.
      // Each step keeps the low 7 bits and shifts them 7 places further. Example: bytes 0x96 0x01
      // give firstByte = -106, so low7 = 22, then 22 | (1 shl 7) = 150, and the method returns
      // position + 1.
      val second = data[position]
      val afterSecond = position + 1
      val low7 = firstByte and 127
      if (second >= 0) {
        parseState.intValue = low7 or (second.toInt() shl 7)
        return afterSecond
      }
      val low14 = low7 or ((second.toInt() and 127) shl 7)
      val afterThird = position + 2
      val third = data[afterSecond]
      if (third >= 0) {
        parseState.intValue = low14 or (third.toInt() shl 14)
        return afterThird
      }
      val low21 = low14 or ((third.toInt() and 127) shl 14)
      val afterFourth = position + 3
      val fourth = data[afterThird]
      if (fourth >= 0) {
        parseState.intValue = low21 or (fourth.toInt() shl 21)
        return afterFourth
      }
      val low28 = low21 or ((fourth.toInt() and 127) shl 21)
      var next = position + 4
      val fifth = data[afterFourth]
      if (fifth >= 0) {
        // The fifth byte's upper bits fall outside the 32-bit Int when shifted by 28, so only its
        // low 4 bits survive.
        parseState.intValue = low28 or (fifth.toInt() shl 28)
        return next
      }
      val value = low28 or ((fifth.toInt() and 127) shl 28)
      // Past five bytes the value is already complete for 32 bits. The loop only skips further
      // continuation bytes up to the first byte with a clear high bit, so 64-bit varints of
      // negative numbers decode to their low 32 bits.
      while (true) {
        val afterNext = next + 1
        if (data[next] >= 0) {
          parseState.intValue = value
          return afterNext
        }
        next = afterNext
      }
    }

    /**
     * Returns the 33-bit clock reference carried in the adaptation field of the packet at
     * [position] with the given [pid], or the unset time if there is none.
     */
    @JvmStatic
    fun readClockReference(buffer: ByteReader, position: Int, pid: Int): Long {
      // The four-byte packet header is read as one big-endian int. The packet is accepted only if
      // bit 0x800000 is clear, bits 8 to 20 equal pid, and bit 0x20 is set. The next byte, the
      // field length, must be at least 7, and the following flag byte must have 0x10 set.
      buffer.setPosition(position)
      if (buffer.bytesLeft() >= 5) {
        val header = buffer.readInt()
        if ((0x800000 and header) == 0 &&
          ((header shr 8) and 0x1fff) == pid &&
          (header and 0x20) != 0 &&
          buffer.readUnsignedByte() >= 7 &&
          buffer.bytesLeft() >= 7 &&
          (buffer.readUnsignedByte() and 0x10) == 16
        ) {
          val clockBytes = ByteArray(6)
          // The 33-bit value takes 32 bits from the first four bytes and 1 more bit from the top
          // of the fifth byte. Adding fourthUnsigned to itself is a shift left by one, which makes
          // room for lowBit in bit 0.
          buffer.readBytes(0, 6, clockBytes)
          val first = clockBytes[0].toLong()
          val second = clockBytes[1].toLong()
          val third = clockBytes[2].toLong()
          val fourth = clockBytes[3].toLong()
          val lowBit = (clockBytes[4].toLong() and 0xffL) shr 7
          val fourthUnsigned = fourth and 0xffL
          return ((first and 0xffL) shl 25) or
            ((second and 0xffL) shl 17) or
            ((third and 0xffL) shl 9) or
            (fourthUnsigned + fourthUnsigned) or
            lowBit
        }
      }
      // Returned whenever the packet is too short, belongs to another pid or lacks the flagged
      // field.
      return -9223372036854775807L
    }

    @JvmStatic
    fun readVarint64(data: ByteArray, position: Int, parseState: ParseState): Int {
      val afterFirst = position + 1
      val first = data[position]
      if (first >= 0) {
        parseState.longValue = first.toLong()
        return afterFirst
      }
      var value = first.toLong() and 127L
      var next = position + 2
      var current = data[afterFirst]
      var shift = 7
      value = value or ((current.toLong() and 127L) shl 7)
      while (current < 0) {
        val afterCurrent = next + 1
        current = data[next]
        shift += 7
        value = value or ((current.toLong() and 127L) shl shift)
        next = afterCurrent
      }
      parseState.longValue = value
      return next
    }

    @JvmStatic
    fun readLittleEndian32(position: Int, data: ByteArray): Int {
      val byte0 = data[position].toInt() and 255
      val byte1 = data[position + 1].toInt() and 255
      val byte2 = data[position + 2].toInt() and 255
      val byte3 = data[position + 3].toInt() and 255
      return byte0 or (byte1 shl 8) or (byte2 shl 16) or (byte3 shl 24)
    }

    @JvmStatic
    fun readLittleEndian64(position: Int, data: ByteArray): Long {
      val byte1 = data[position + 1].toLong() and 255L
      val byte2 = data[position + 2].toLong() and 255L
      val byte3 = data[position + 3].toLong() and 255L
      val byte4 = data[position + 4].toLong() and 255L
      val byte5 = data[position + 5].toLong() and 255L
      val byte6 = data[position + 6].toLong() and 255L
      val byte7 = data[position + 7].toLong() and 255L
      return byte7 shl 56 or (
        byte6 shl 48 or (
          byte5 shl 40 or (
            byte4 shl 32 or (
              byte3 shl 24 or (
                byte2 shl 16 or (byte1 shl 8) or (data[position].toLong() and 255L))))))
    }

    @JvmStatic
    fun readBytes(data: ByteArray, position: Int, parseState: ParseState): Int {
      val start = readLength(position, data.size, parseState, data)
      val length = parseState.intValue
      if (length == 0) {
        parseState.value = ByteString.EMPTY
        return start
      }
      parseState.value = ByteString.copyRange(start, length, data)
      return start + length
    }

    @JvmStatic
    fun readMessage(
      message: Any?,
      parser: MessageParser,
      data: ByteArray,
      position: Int,
      limit: Int,
      parseState: ParseState
    ): Int {
      // Here limit bounds the length prefix, and the message body occupies [start, start + length).
      // Depth is raised before mergeFrom and lowered after it, so nested reads see the correct
      // level.
      val start = readLength(position, limit, parseState, data)
      val length = parseState.intValue
      parseState.depth = parseState.depth + 1
      checkNestingDepth(parseState.depth)
      val end = start + length
      parser.mergeFrom(message, data, start, end, parseState)
      parseState.depth = parseState.depth - 1
      parseState.value = message
      return end
    }

    @JvmStatic
    fun readNestedMessage(
      message: Any?,
      parser: MessageParser,
      data: ByteArray,
      position: Int,
      limit: Int,
      endGroup: Int,
      parseState: ParseState
    ): Int {
      // parser must actually be a PackedParser, or the cast throws ClassCastException. Depth
      // bookkeeping matches readMessage, and the returned offset is whatever parseGroup returns.
      val packedParser = parser as PackedParser
      parseState.depth = parseState.depth + 1
      checkNestingDepth(parseState.depth)
      val end = packedParser.parseGroup(message, data, position, limit, endGroup, parseState)
      parseState.depth = parseState.depth - 1
      parseState.value = message
      return end
    }

    @JvmStatic
    fun readRepeatedInt32(
      tag: Int,
      data: ByteArray,
      position: Int,
      limit: Int,
      collection: IntCollection,
      parseState: ParseState
    ): Int {
      // tag is the field's tag, and position points just past the first tag, which the caller has
      // already read. After each value the next tag is peeked: if it differs, the loop stops and
      // returns the offset before that tag, so the caller reads it again as a new field.
      val intList = collection as IntList
      var position = readVarint32(data, position, parseState)
      intList.addInt(parseState.intValue)
      while (position < limit) {
        val tagEnd = readVarint32(data, position, parseState)
        if (tag != parseState.intValue) {
          break
        }
        position = readVarint32(data, tagEnd, parseState)
        intList.addInt(parseState.intValue)
      }
      return position
    }

    @JvmStatic
    fun readPackedInt32(
      data: ByteArray,
      position: Int,
      collection: IntCollection,
      parseState: ParseState
    ): Int {
      // Reads a length-delimited block of varints and appends each one. The last varint must end
      // exactly at the block end: ending past it reports a truncated field and returns 0 if
      // ParseErrors.fail comes back. The length is checked against data.size, not a
      // caller-supplied limit.
      val intList = collection as IntList
      val start = readLength(position, data.size, parseState, data)
      val end = parseState.intValue + start
      var current = start
      while (true) {
        if (current < end) {
          val next = readVarint32(data, current, parseState)
          intList.addInt(parseState.intValue)
          current = next
        } else {
          if (current == end) {
            return current
          }
          ParseErrors.fail(
            "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
          )
          return 0
        }
      }
    }

    @JvmStatic
    fun readRepeatedMessage(
      messageParser: MessageParser,
      tag: Int,
      data: ByteArray,
      position: Int,
      limit: Int,
      mutableList: IntCollection,
      parseState: ParseState
    ): Int {
      // Follows the same repeat pattern as readRepeatedInt32, but each element is a fresh instance
      // parsed with readMessage, made immutable and then added to the list. parseState.value is
      // left holding the last element.
      var message = messageParser.newInstance()
      var position = readMessage(message, messageParser, data, position, limit, parseState)
      messageParser.makeImmutable(message)
      parseState.value = message
      mutableList.add(message)
      while (position < limit) {
        val tagEnd = readVarint32(data, position, parseState)
        if (tag != parseState.intValue) {
          break
        }
        message = messageParser.newInstance()
        val nextPosition = readMessage(message, messageParser, data, tagEnd, limit, parseState)
        messageParser.makeImmutable(message)
        parseState.value = message
        mutableList.add(message)
        position = nextPosition
      }
      return position
    }

    @JvmStatic
    fun readUnknownField(
      tag: Int,
      data: ByteArray,
      position: Int,
      limit: Int,
      unknownFieldSet: UnknownFieldSet,
      parseState: ParseState
    ): Int {
      // A tag whose field number (tag ushr 3) is zero is rejected before the wire type is
      // examined.
      if (tag ushr 3 == 0) {
        ParseErrors.fail("Protocol message contained an invalid tag (zero).")
        return 0
      }
      // The low three bits select the wire type: 0 is a varint, 1 is 8 fixed bytes, 2 is
      // length-delimited, 3 is a group and 5 is 4 fixed bytes. Wire types 4, 6 and 7 reach the
      // failure branch. Each stored entry is keyed by the full tag.
      val wireType = tag and 7
      return when (wireType) {
        0 -> {
          val next = readVarint64(data, position, parseState)
          unknownFieldSet.store(tag, parseState.longValue)
          next
        }

        1 -> {
          unknownFieldSet.store(tag, readLittleEndian64(position, data))
          position + 8
        }

        2 -> {
          val start = readLength(position, data.size, parseState, data)
          val length = parseState.intValue
          if (length == 0) {
            unknownFieldSet.store(tag, ByteString.EMPTY)
          } else {
            unknownFieldSet.store(tag, ByteString.copyRange(start, length, data))
          }
          start + length
        }

        3 -> {
          // A group ends at the same field number with wire type 4. Example: start tag 0x0B (field
          // 1, type 3) expects end tag 0x0C. The fields inside are collected recursively into
          // their own set, which is stored only if that end tag is found within limit.
          val endTag = (tag shr 3 shl 3) or 4
          val groupFields = UnknownFieldSet.newInstance()
          parseState.depth = parseState.depth + 1
          checkNestingDepth(parseState.depth)
          var nextTag = 0
          var current = position
          while (true) {
            if (current >= limit) {
              break
            }
            current = readVarint32(data, current, parseState)
            nextTag = parseState.intValue
            if (nextTag == endTag) {
              break
            }
            current = readUnknownField(nextTag, data, current, limit, groupFields, parseState)
          }
          parseState.depth = parseState.depth - 1
          if (current <= limit && nextTag == endTag) {
            unknownFieldSet.store(tag, groupFields)
            current
          } else {
            ParseErrors.fail("Failed to parse the message.")
            0
          }
        }

        5 -> {
          unknownFieldSet.store(tag, readLittleEndian32(position, data))
          position + 4
        }

        else -> {
          ParseErrors.fail("Protocol message contained an invalid tag (zero).")
          0
        }
      }
    }

    @JvmStatic
    fun skipField(
      tag: Int,
      data: ByteArray,
      position: Int,
      limit: Int,
      parseState: ParseState
    ): Int {
      // Mirrors readUnknownField's wire-type handling but only advances past the data. Fixed-width
      // types add 8 or 4, and length-delimited data adds the checked length. Groups recurse until
      // their matching end tag.
      if (tag ushr 3 == 0) {
        ParseErrors.fail("Protocol message contained an invalid tag (zero).")
        return 0
      }
      val wireType = tag and 7
      return when (wireType) {
        0 -> readVarint64(data, position, parseState)
        1 -> position + 8
        2 -> readLength(position, data.size, parseState, data) + parseState.intValue
        3 -> {
          val endTag = (tag shr 3 shl 3) or 4
          parseState.depth = parseState.depth + 1
          checkNestingDepth(parseState.depth)
          var nextTag = 0
          var current = position
          while (true) {
            if (current >= limit) {
              break
            }
            current = readVarint32(data, current, parseState)
            nextTag = parseState.intValue
            if (nextTag == endTag) {
              break
            }
            current = skipField(nextTag, data, current, limit, parseState)
          }
          parseState.depth = parseState.depth - 1
          if (current <= limit && nextTag == endTag) {
            current
          } else {
            ParseErrors.fail("Failed to parse the message.")
            0
          }
        }

        5 -> position + 4
        else -> {
          ParseErrors.fail("Protocol message contained an invalid tag (zero).")
          0
        }
      }
    }

    @JvmStatic
    fun readLength(position: Int, limit: Int, parseState: ParseState, data: ByteArray): Int {
      // Reads the varint length and returns the offset where the payload starts; the length itself
      // stays in parseState.intValue. Example: at offset 10 with limit 20, length byte 0x05
      // returns 11, since 5 <= 20 - 11. A negative length, or one running past limit, is reported.
      val start = readVarint32(data, position, parseState)
      val length = parseState.intValue
      if (length < 0) {
        ParseErrors.fail(
          "CodedInputStream encountered an embedded string or message which claimed to have negative size."
        )
        return 0
      } else if (length <= limit - start) {
        return start
      } else {
        ParseErrors.fail(
          "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
        )
        return 0
      }
    }

    @JvmStatic
    fun checkNestingDepth(depth: Int) {
      // Callers raise the depth before calling, so a depth of 100 or more is reported.
      if (depth >= 100) {
        ParseErrors.fail(
          "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit."
        )
        return
      }
      return
    }

    @JvmStatic
    fun isClassAvailable(className: String): Boolean {
      return try {
        // Passing false skips the class's static initialization, so probing a class does not run
        // its code. Any Throwable, not just ClassNotFoundException, makes the result false.
        Class.forName(className, false, ClassProbe::class.java.classLoader)
        true
      } catch (th: Throwable) {
        false
      }
    }

    @JvmStatic
    fun initialize(context: Context) {
      // Must run on a thread that has a Looper, because the no-argument Handler() binds to the
      // calling thread's Looper.
      val appContext = context.applicationContext
      Checks.requireNonNull(appContext, "Application Context cannot be null")
      val guard = initGuard
      if (!guard.initialized) {
        // The flag is set before the setup steps, so even if a later step throws, no later call
        // repeats any of them.
        guard.initialized = true
        val volumeManager = VolumeManager.getInstance()
        val previousState = volumeManager.state
        val volumeReader = VolumeReader(5)
        val handler = Handler()
        volumeManager.observer = VolumeObserver(handler, appContext, volumeReader, volumeManager)
        val isApplication = appContext is Application
        // Lifecycle callbacks can be registered only when the application context is an
        // Application; for other contexts both registrations in this method are skipped.
        if (isApplication) {
          (appContext as Application).registerActivityLifecycleCallbacks(ActivityTracker.instance)
        }
        uiModeManager = appContext.getSystemService("uimode") as UiModeManager?
        val previousWindowManager: WindowManager? = DisplayInfo.windowManager
        DisplayInfo.density = appContext.resources.displayMetrics.density
        DisplayInfo.windowManager = appContext.getSystemService("window") as WindowManager?
        val hdmiFilter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
        appContext.registerReceiver(SystemEventReceiver(3), hdmiFilter)
        ContextHolder.instance.context = appContext.applicationContext
        val appStateObserver = AppStateObserver.instance
        val tracker = appStateObserver.tracker
        // The foreground state is seeded once from the process's own memory state; 100 is
        // ActivityManager's foreground importance. After that, the registered tracker keeps it up
        // to date.
        if (!appStateObserver.started) {
          if (isApplication) {
            (appContext as Application).registerActivityLifecycleCallbacks(tracker)
          }
          tracker.observer = appStateObserver
          tracker.registered = true
          val info = ActivityManager.RunningAppProcessInfo()
          ActivityManager.getMyMemoryState(info)
          tracker.foreground = info.importance == 100
          appStateObserver.foreground = tracker.foreground
          appStateObserver.started = true
        }
        ContextReference.instance.reference = WeakReference(appContext)
        // A single receiver instance listens for both screen-off and screen-on broadcasts.
        val screenFilter = IntentFilter("android.intent.action.SCREEN_OFF")
        screenFilter.addAction("android.intent.action.SCREEN_ON")
        appContext.registerReceiver(SystemEventReceiver(5), screenFilter)
        // Creates a new single-thread executor on each first initialization to run ContextTask off
        // the calling thread.
        Executors.newSingleThreadExecutor().execute(ContextTask(appContext, 1))
      }
    }

    @JvmStatic
    fun escapeBytes(byteSequence: ByteSequence): String {
      // Produces a C-style escaped string: quotes and backslash are escaped, and seven control
      // bytes get letter escapes. Other bytes outside 32 to 126 become three octal digits, and the
      // rest are copied as characters.
      val sb = StringBuilder(byteSequence.size())
      for (i in 0 until byteSequence.size()) {
        // Bytes are signed, so values 0x80 to 0xFF arrive negative and take the octal branch. The
        // masks then keep only the low 8 bits: 0xC8 (-56) becomes \310.
        val byte = byteSequence.byteAt(i).toInt()
        if (byte == 34) {
          sb.append("\\\"")
        } else if (byte == 39) {
          sb.append("\\'")
        } else if (byte != 92) {
          when (byte) {
            7 -> sb.append("\\a")
            8 -> sb.append("\\b")
            9 -> sb.append("\\t")
            10 -> sb.append("\\n")
            11 -> sb.append("\\v")
            12 -> sb.append("\\f")
            13 -> sb.append("\\r")
            else -> if (byte < 32 || byte > 126) {
              // Octal escape of the byte.
              sb.append('\\')
              sb.append((((byte ushr 6) and 3) + 48).toChar())
              sb.append((((byte ushr 3) and 7) + 48).toChar())
              sb.append(((byte and 7) + 48).toChar())
            } else {
              sb.append(byte.toChar())
            }
          }
        } else {
          sb.append("\\\\")
        }
      }
      return sb.toString()
    }

    @JvmStatic
    fun computeFrameLength(typeIndex: Int, bitrateIndex: Int): Int {
      val bitrateKbpsIndex = bitrateIndex / 2
      // An out-of-range typeIndex or bitrateIndex returns -1 rather than indexing the tables.
      if (typeIndex < 0 || typeIndex >= 3 || bitrateIndex < 0 || bitrateKbpsIndex >= 19) {
        return -1
      }
      val sampleRate = sampleRates[typeIndex]
      // Only the 44100 branch uses the odd bit of bitrateIndex, adding 1 before doubling; the
      // other rates ignore it.
      return if (sampleRate == 44100) {
        var intPadding = bitrateKbpsMpeg2[bitrateKbpsIndex] + bitrateIndex % 2
        intPadding * 2
      } else {
        val bitrate = bitrateKbps[bitrateKbpsIndex]
        if (sampleRate == 32000) {
          bitrate * 6
        } else {
          bitrate * 4
        }
      }
    }

    @JvmStatic
    fun groupJsonArrayByKey(jSONArray: JSONArray): LinkedHashMap<String, MutableList<String>> {
      val map = linkedMapOf<String, MutableList<String>>()
      val length = jSONArray.length()
      for (i in 0 until length) {
        val getJSONArrayResult = jSONArray.get(i) as JSONArray
        val arrayList = map.get(getJSONArrayResult.getString(0)) ?: mutableListOf<String>()
        val string = getJSONArrayResult.getString(1)
        arrayList.add(string)
        map.put(getJSONArrayResult.getString(0), arrayList)
      }
      return map
    }

    @JvmStatic
    fun getRequiredBundle(bundle: Bundle, str: String): Bundle? {
      // When the key is missing or not a Bundle, Failures.missingValue is called; if that returns,
      // the null result is passed back to the caller.
      val bundle2 = bundle.getBundle(str)
      if (bundle2 == null) {
        Failures.missingValue(
          "No valid saved state was found for the key '" + str + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
        )
      }
      return bundle2
    }

    @JvmStatic
    fun indexOfValue(hashArray: HashArray, key: Any?, hash: Int): Int {
      val size = hashArray.size
      if (size == 0) {
        return -1
      }
      val found = try {
        ArraySearch.binarySearch(size, hash, hashArray.hashes)
      } catch (e: IndexOutOfBoundsException) {
        // An index error during the search is treated as the arrays changing underneath, and 0 is
        // returned if Failures.concurrentChange comes back.
        Failures.concurrentChange()
        return 0
      }
      // A negative search result means the hash is absent, and it is returned unchanged.
      if (found < 0 || key == hashArray.keys[found]) {
        return found
      }
      var after = found + 1
      while (after < size && hashArray.hashes[after] == hash) {
        if (key == hashArray.keys[after]) {
          return after
        }
        after++
      }
      for (before in found - 1 downTo 0) {
        if (hashArray.hashes[before] != hash) {
          // When no key matches, the result is the bitwise inverse of the index just past the
          // forward run of equal hashes, so it is always negative.
          return after.inv()
        }
        if (key == hashArray.keys[before]) {
          return before
        }
      }
      return after.inv()
    }

    @JvmStatic
    fun jsonArrayToObjectArray(jSONArray: JSONArray): Array<Any> {
      // Copies the elements in index order into a new array.
      val list = (0 until jSONArray.length()).map { jSONArray.get(it) }.toList()
      return list.toTypedArray()
    }

    @JvmStatic
    suspend fun callSuspending(
      context: ExecutionContext,
      obj: Any?,
      obj2: Any?,
      block: SuspendBlock?
    ): Any? {
      // The thread context is swapped in before the block runs, and the finally restores the
      // previous one even if the block throws.
      val previous = ThreadContexts.update(context, obj2)
      try {
        // If the block completes without suspending, its value is returned directly. Otherwise the
        // coroutine resumes later through the FrameContinuation wrapper, which carries context.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
          val frame = FrameContinuation(continuation, context)
          if (block == null) {
            SuspendCalls.invokeWrapped(block, obj, frame)
          } else {
            block.invoke(obj, frame)
          }
        }
      } finally {
        ThreadContexts.restore(context, previous)
      }
    }

    /**
     * Compares thread identity with the main Looper's thread, so it holds only on the main thread.
     */
    @JvmStatic
    fun isMainThread(): Boolean = Thread.currentThread() === Looper.getMainLooper().thread

    /** Maps 0..4 to 1..5 and any other value to 0. */
    @JvmStatic
    fun mapToEnum(systemValue: Int): Int {
      return when (systemValue) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> 0
      }
    }
  }
}
