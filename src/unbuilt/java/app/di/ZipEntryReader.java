/*
 * Incrementally parses one ZIP local file header from byte chunks that may be split at any point.
 * read appends bytes to a growing buffer: first the fixed 30-byte part, then the name and extra
 * field, whose lengths it decodes from that part. buildResult takes a snapshot of what has been
 * gathered and, once the header is complete, resets for the next entry. position is the buffer
 * fill level, shared by both stages.
 */
package app.di;

import java.util.Arrays;

public final class ZipEntryReader {
   public byte[] buffer = new byte[4096];
   public long compressedSize;
   public boolean invalid;
   public int method;
   public String name;
   public int nameLength;
   public int position;
   public long signature;
   public int bufferLimit;

   public ZipEntryReader() {
      this.reset();
   }

   public final void reset() {
      this.name = null;
      this.compressedSize = -1L;
      this.method = -1;
      this.invalid = false;
      this.bufferLimit = 30;
      this.nameLength = -1;
      this.signature = -1L;
      this.position = 0;
   }

   /**
    * Returns the bytes consumed from source, or -1 when the chunk ran out before the header was
    * complete, in which case all of length was consumed. Example: a 20-byte chunk gives -1. A
    * following 40-byte chunk with name length 10 and extra length 4 takes 10 header bytes and 14
    * body bytes, and returns 24.
    */
   public final int read(byte[] source, int offset, int length) {
      int headerRead = this.copyToBuffer(30, source, offset, length);
      if (headerRead == -1) {
         return -1;
      }

      if (this.signature == -1L) {
         this.signature = LittleEndian.readUInt32(this.buffer, 0);
         // local file header signature
         if (this.signature == 67324752L) {
            this.invalid = false;
            this.compressedSize = LittleEndian.readUInt32(this.buffer, 18);
            this.method = LittleEndian.readUInt16(this.buffer, 8);
            this.nameLength = LittleEndian.readUInt16(this.buffer, 26);
            int extraLength = LittleEndian.readUInt16(this.buffer, 28);
            int limit = this.nameLength + 30 + extraLength;
            this.bufferLimit = limit;
            // The buffer doubles until it fits the header; for example, a limit of 9000 grows it
            // from 4096 to 8192 and then to 16384.
            int capacity = this.buffer.length;
            if (capacity < limit) {
               do {
                  capacity += capacity;
               } while (capacity < limit);
               this.buffer = Arrays.copyOf(this.buffer, capacity);
            }
         } else {
            // bufferLimit stays 30, so nothing past the fixed part is read and name stays null.
            this.invalid = true;
         }
      }

      int bodyRead = this.copyToBuffer(this.bufferLimit, source, offset + headerRead, length - headerRead);
      if (bodyRead == -1) {
         return -1;
      }

      int total = headerRead + bodyRead;
      if (!this.invalid && this.name == null) {
         // Decoded with the platform default charset.
         this.name = new String(this.buffer, 30, this.nameLength);
      }

      return total;
   }

   public final ZipEntryInfo buildResult() {
      int filled = this.position;
      int limit = this.bufferLimit;
      // Incomplete header: the snapshot is flagged true and holds the bytes so far, and the state
      // is kept so that reading can continue.
      if (filled < limit) {
         String entryName = this.name;
         long size = this.compressedSize;
         int entryMethod = this.method;
         byte[] data = Arrays.copyOf(this.buffer, filled);
         boolean entryInvalid = this.invalid;
         return new ZipEntrySnapshot(entryName, size, entryMethod, true, entryInvalid, data);
      } else {
         String entryName = this.name;
         long size = this.compressedSize;
         int entryMethod = this.method;
         byte[] data = Arrays.copyOf(this.buffer, limit);
         boolean entryInvalid = this.invalid;
         ZipEntrySnapshot result = new ZipEntrySnapshot(entryName, size, entryMethod, false, entryInvalid, data);
         // Reset after a complete header so that the next read starts a new entry.
         this.reset();
         return result;
      }
   }

   public final int copyToBuffer(int limit, byte[] source, int offset, int length) {
      int filled = this.position;
      // Returns 0 when this stage is already full, which lets read skip the fixed part on later
      // calls.
      if (filled >= limit) {
         return 0;
      } else {
         int count = Math.min(length, limit - filled);
         System.arraycopy(source, offset, this.buffer, this.position, count);
         int newPosition = this.position + count;
         this.position = newPosition;
         // A short copy means min chose length, so -1 signals that the whole chunk was used.
         if (newPosition < limit) {
            count = -1;
         }

         return count;
      }
   }
}
