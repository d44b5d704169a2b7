/*
 * Stand-in of libvomontplayer, the player's native demuxer, decoder and Speex codec (velnonia.ppmedia,
 * com.velnonia.nkcustoms.core), which can't be had. It is not the real library: it answers each native call
 * plainly so the app's player code runs. The demuxer opens any source and finds no tracks (end of stream),
 * the codec decodes nothing, a snapshot writes no file and returns false, and the Speex calls return 0.
 */
#include <jni.h>

#define MEDIA(ret, cls, name) JNIEXPORT ret JNICALL Java_velnonia_ppmedia_##cls##_##name
#define SPEEX(ret, name) JNIEXPORT ret JNICALL Java_com_velnonia_nkcustoms_core_Speex_##name

static jobject emptyMap(JNIEnv *env) {
    jclass map = (*env)->FindClass(env, "java/util/HashMap");
    return (*env)->NewObject(env, map, (*env)->GetMethodID(env, map, "<init>", "()V"));
}

/* FFMediaCodec */
MEDIA(void, FFMediaCodec, native_1init)(JNIEnv *env, jclass c) {}
MEDIA(void, FFMediaCodec, native_1setup)(JNIEnv *env, jobject o, jstring type) {}
MEDIA(void, FFMediaCodec, native_1finalize)(JNIEnv *env, jobject o, jstring type) {}
MEDIA(void, FFMediaCodec, native_1release)(JNIEnv *env, jobject o) {}
MEDIA(void, FFMediaCodec, native_1configure)(JNIEnv *env, jobject o, jlong ctx, jobject surface) {}
MEDIA(void, FFMediaCodec, native_1setCodeInfo)(JNIEnv *env, jobject o, jint id, jint w, jint h) {}
MEDIA(void, FFMediaCodec, native_1queueInputBuffer)(JNIEnv *env, jobject o, jint i, jint off, jint size, jlong pts, jint flags) {}
MEDIA(jint, FFMediaCodec, dequeueInputBuffer)(JNIEnv *env, jobject o, jlong timeout) { return -1; }
MEDIA(jint, FFMediaCodec, dequeueOutputBuffer)(JNIEnv *env, jobject o, jobject info, jlong timeout) { return -1; }
MEDIA(void, FFMediaCodec, releaseOutputBuffer)(JNIEnv *env, jobject o, jint i, jboolean render) {}
MEDIA(jboolean, FFMediaCodec, snapshot)(JNIEnv *env, jobject o, jstring path) { return JNI_FALSE; }
MEDIA(void, FFMediaCodec, start)(JNIEnv *env, jobject o) {}
MEDIA(void, FFMediaCodec, stop)(JNIEnv *env, jobject o) {}
MEDIA(void, FFMediaCodec, flush)(JNIEnv *env, jobject o) {}
MEDIA(jobject, FFMediaCodec, getOutputFormatNative)(JNIEnv *env, jobject o) { return emptyMap(env); }
MEDIA(jobjectArray, FFMediaCodec, getBuffers)(JNIEnv *env, jobject o, jboolean input) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/nio/ByteBuffer"), NULL);
}

/* FFMediaDemuxer */
MEDIA(void, FFMediaDemuxer, native_1init)(JNIEnv *env, jclass c) {}
MEDIA(void, FFMediaDemuxer, native_1setup)(JNIEnv *env, jobject o) {}
MEDIA(void, FFMediaDemuxer, native_1finalize)(JNIEnv *env, jobject o) {}
MEDIA(void, FFMediaDemuxer, native_1release)(JNIEnv *env, jobject o) {}
MEDIA(void, FFMediaDemuxer, setDataSource)(JNIEnv *env, jobject o, jstring path) {}
MEDIA(jint, FFMediaDemuxer, getTrackCount)(JNIEnv *env, jobject o) { return 0; }
MEDIA(jobject, FFMediaDemuxer, getTrackFormatNative)(JNIEnv *env, jobject o, jint i) { return emptyMap(env); }
MEDIA(void, FFMediaDemuxer, selectTrack)(JNIEnv *env, jobject o, jint i) {}
MEDIA(void, FFMediaDemuxer, unselectTrack)(JNIEnv *env, jobject o, jint i) {}
MEDIA(void, FFMediaDemuxer, start)(JNIEnv *env, jobject o) {}
MEDIA(void, FFMediaDemuxer, stop)(JNIEnv *env, jobject o) {}
MEDIA(jlong, FFMediaDemuxer, getCachedDuration)(JNIEnv *env, jobject o) { return 0; }
MEDIA(jint, FFMediaDemuxer, videoAdvance)(JNIEnv *env, jobject o, jlong delay) { return -1; }
MEDIA(jint, FFMediaDemuxer, audioAdvance)(JNIEnv *env, jobject o) { return -1; }
MEDIA(jint, FFMediaDemuxer, readAudioSampleData)(JNIEnv *env, jobject o, jobject buf) { return -1; }
MEDIA(jint, FFMediaDemuxer, readVideoSampleData)(JNIEnv *env, jobject o, jobject buf) { return -1; }
MEDIA(jlong, FFMediaDemuxer, getAudioSampleTime)(JNIEnv *env, jobject o) { return -1; }
MEDIA(jlong, FFMediaDemuxer, getVideoSampleTime)(JNIEnv *env, jobject o) { return -1; }
MEDIA(jboolean, FFMediaDemuxer, hasCacheReachedEndOfStream)(JNIEnv *env, jobject o) { return JNI_TRUE; }
MEDIA(jboolean, FFMediaDemuxer, startMuxer)(JNIEnv *env, jobject o, jstring path) { return JNI_FALSE; }
MEDIA(jboolean, FFMediaDemuxer, stopMuxer)(JNIEnv *env, jobject o) { return JNI_FALSE; }
MEDIA(jboolean, FFMediaDemuxer, seekTo)(JNIEnv *env, jobject o, jlong t) { return JNI_FALSE; }

/* Speex */
SPEEX(jint, encoderOpen)(JNIEnv *env, jobject o, jint compression, jint rate, jint channels) { return 0; }
SPEEX(jint, getEncoderFrameSize)(JNIEnv *env, jobject o) { return 0; }
SPEEX(jint, encodeData)(JNIEnv *env, jobject o, jshortArray voice, jint vo, jint vs, jshortArray echo, jint eo, jint es,
                        jbyteArray encoded, jint off, jobject on, jobject mutable) { return 0; }
SPEEX(void, encoderClose)(JNIEnv *env, jobject o) {}
SPEEX(jint, decoderOpen)(JNIEnv *env, jobject o, jint compression, jint rate) { return 0; }
SPEEX(jint, getDecoderFrameSize)(JNIEnv *env, jobject o, jint compression) { return 0; }
SPEEX(jint, decodeData)(JNIEnv *env, jobject o, jint decoder, jbyteArray encoded, jint size, jshortArray decoded) { return 0; }
SPEEX(void, decoderClose)(JNIEnv *env, jobject o, jint decoder) {}
SPEEX(jint, preprocessOpen)(JNIEnv *env, jobject o, jint size, jint rate) { return 0; }
SPEEX(jint, preprocessData)(JNIEnv *env, jobject o, jint state, jshortArray data, jint echo) { return 0; }
SPEEX(void, preprocessClose)(JNIEnv *env, jobject o, jint state) {}
SPEEX(jint, aecOpen)(JNIEnv *env, jobject o, jint size, jint rate) { return 0; }
SPEEX(jint, aecData)(JNIEnv *env, jobject o, jint aec, jshortArray voice, jint ev, jshortArray spk, jint s, jshortArray echoed) { return 0; }
SPEEX(void, aecClose)(JNIEnv *env, jobject o, jint aec) {}
