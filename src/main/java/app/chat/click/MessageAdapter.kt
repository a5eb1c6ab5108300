/*
 * Binds a list of SupportChatMessage objects to rows that all use one item layout, and decides for
 * each message which parts of that layout are visible and what they show. onBindViewHolder first
 * splits on whether userName is empty. It then sorts the message text by suffix or prefix into
 * image, .mp4, link, document or plain text, fills the matching sub-layout and sets the visibility
 * of the other sub-layouts for the row being bound. Media and file addresses are built by
 * appending the message to the value returned by Hosts.url. The resulting URL or Uri goes to
 * Picasso and to listener objects that also receive this adapter. Times from createdAt are reduced
 * to HH:mm by trying three date patterns in turn, and downloadFile queues a system DownloadManager
 * request using the constructor's context.
 */
package app.chat.click

import app.core.Hosts
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.support.chat.models.SupportChatMessage

import com.squareup.picasso.Picasso
import com.solsato.zalsavio.plus.R

import java.text.SimpleDateFormat

class MessageAdapter(private val requireContext: Context,
                     private val imageViewFull: ImageView,
                     private val layoutImageFull: RelativeLayout) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both getItemCount and onBindViewHolder read this list. It starts as an empty ArrayList, so
     * the list has zero rows until a caller assigns another list. Because it is a plain var, the
     * RecyclerView sees a new list only when it next asks for the count or rebinds a row. Every
     * element needs a non-null userName and message, because binding applies !! to both.
     */
    @JvmField
    var messages: List<SupportChatMessage> = ArrayList()

    /** The context and the full-screen image views, as the click listeners read them. */
    @JvmField val context: Context = requireContext
    @JvmField val fullImageView: ImageView = imageViewFull
    @JvmField val fullImageLayout: RelativeLayout = layoutImageFull
    /**
     * There is only one view type. Every row inflates the same message_item layout, which holds
     * all the sender, receiver, video, file and bot sub-layouts, and binding decides which of them
     * show. Passing parent with attachToRoot false gives the view layout params from the parent
     * and leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.message_item, parent, false)
        return MessageViewHolder(view)
    }

    /**
     * Fills the row for the message at position. An empty userName selects the first block, which
     * uses layout_message, the *_sender layouts and tv_time. Any other userName selects the second
     * block, which uses layout_bot_message, the *_receiver layouts and tv_bot_time. Inside each
     * block the tests run in a fixed order and the first match wins. The suffix tests are
     * case-sensitive, so a message ending in .JPG is not treated as an image and falls to the
     * plain-text branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns MessageViewHolder.
        val viewholder = holder as MessageViewHolder
        val messageAll = messages[position]
        // !! throws NullPointerException when userName is null. Only an empty string, not a
        // missing value, selects the first block.
        val newMessageAll = messageAll.userName!!
        if (newMessageAll.isEmpty()) {
            // Image branch for the suffixes .jpeg, .png, .jpg and .gif. The message is used as a
            // path appended to the Hosts.url value, so a message u/a.png becomes that value
            // followed by u/a.png.
            if (messageAll.message!!.endsWith(".jpeg") || messageAll.message!!.endsWith(".png") || messageAll.message!!.endsWith(".jpg") || messageAll.message!!.endsWith(
                    ".gif")) {
                val photoUrl = Hosts.url("https://files.example/") + messageAll.message
                // Picasso loads the image asynchronously. When a new request starts for the same
                // ImageView, Picasso cancels any earlier pending one, so a recycled row does not
                // end up showing an older message's image.
                Picasso.get().load(photoUrl).into(viewholder.itemView.findViewById<ImageView>(R.id.image_view1), null)
                // Visibility is set for each sub-layout on every bind, because this holder may
                // last have shown another kind of message. Here layout_message and image_view1 are
                // shown and tv_message is hidden, so the picture takes the place of the text.
                viewholder.itemView.findViewById<View>(R.id.layout_message).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.image_view1).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.tv_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_bot_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_sender).visibility = View.GONE
                // The whole row becomes clickable with the image URL. The plain-text branch clears
                // this listener with null, so a recycled text row does not keep it.
                viewholder.itemView.setOnClickListener(UrlClickListener(photoUrl, this))
            }
            else if (messageAll.message!!.endsWith(".mp4")) {
                // Video branch. The address is parsed into a Uri once, and that same Uri goes both
                // to Picasso for image_view_video and to the play-icon listener.
                val audioUri = Uri.parse(Hosts.url("https://files.example/") + messageAll.message)
                Picasso.get().load(audioUri).into(viewholder.itemView.findViewById<ImageView>(R.id.image_view_video), null)
                viewholder.itemView.findViewById<View>(R.id.layout_video_sender).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_bot_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_sender).visibility = View.GONE
                // The listener is set on icon_play_video_sender rather than on the whole row, so
                // only the play icon reacts to taps.
                viewholder.itemView.findViewById<View>(R.id.icon_play_video_sender).setOnClickListener(
                    VideoPreviewClickListener(audioUri, this))
                val timeVideoSender = viewholder.itemView.findViewById<TextView>(R.id.time_video_sender)
                try {
                    // This is the first of three patterns: text with milliseconds and a zone
                    // offset such as +02:00 or Z (the XXX field). Neither formatter sets a time
                    // zone, so the instant is printed in the device's default zone. For example, a
                    // time part T14:07:09.123+02:00 shows as 12:07 on a device set to UTC. Any
                    // exception, including a ParseException or a null createdAt, moves on to the
                    // next pattern.
                    var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                    var dateString = messageAll.createdAt
                    val date = inputFormat.parse(dateString)
                    inputFormat = SimpleDateFormat("HH:mm")
                    val outputText = inputFormat.format(date)
                    timeVideoSender.text = outputText
                }
                catch (E: Exception) {
                    try {
                        // Second pattern: space-separated, with seconds and no zone, read in the
                        // device's default zone. DateFormat.parse(String) only needs the start of
                        // the text to match, so trailing text after the seconds, such as a
                        // fraction, is ignored: a time part 09:30:00.5 still gives 09:30.
                        var inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val dateString = messageAll.createdAt
                        val date = inputFormat.parse(dateString)
                        inputFormat = SimpleDateFormat("HH:mm")
                        val outputText = inputFormat.format(date)
                        timeVideoSender.text = outputText
                    }
                    catch (e: Exception) {
                        try {
                            // The third pattern differs from the first only in using hh, the 1-12
                            // hour field.
                            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSXXX")
                            val dateString = messageAll.createdAt
                            val parsedDate = inputFormat.parse(dateString)
                            val outputFormat = SimpleDateFormat("HH:mm")
                            val outputText = outputFormat.format(parsedDate)
                            timeVideoSender.text = outputText
                        }
                        catch (E: Exception) {
                            // When none of the three patterns parses, createdAt is shown
                            // unchanged.
                            timeVideoSender.text = messageAll.createdAt
                        }
                    }
                }
                timeVideoSender.visibility = View.VISIBLE
            }
            else if (messageAll.message!!.endsWith(".pdf") || messageAll.message!!.endsWith(".ppt") || messageAll.message!!.endsWith(
                    ".xls") || messageAll.message!!.endsWith(".doc")) {
                // Document branch for .pdf, .ppt, .xls and .doc. Longer suffixes such as .docx or
                // .xlsx do not match and fall to the plain-text branch.
                val fileUrl = Hosts.url("https://files.example/") + messageAll.message
                viewholder.itemView.findViewById<View>(R.id.layout_video_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_bot_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_receiver).visibility = View.GONE
                // Only layout_file_sender is shown. The other listed sub-layouts are hidden so the
                // row shows only the file entry.
                viewholder.itemView.findViewById<View>(R.id.layout_file_sender).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.layout_file_receiver).visibility = View.GONE
                // file_sender_time is filled with the same three-pattern chain used for the video
                // time.
                val FileSenderTime = viewholder.itemView.findViewById<TextView>(R.id.file_sender_time)
                try {
                    // Parse the message date and format it to "HH:mm"
                    var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                    var dateString = messageAll.createdAt
                    val date = inputFormat.parse(dateString)
                    inputFormat = SimpleDateFormat("HH:mm")
                    val outputText = inputFormat.format(date)
                    FileSenderTime.text = outputText
                }
                catch (E: Exception) {
                    try {
                        var inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val dateString = messageAll.createdAt
                        val date = inputFormat.parse(dateString)
                        inputFormat = SimpleDateFormat("HH:mm")
                        val outputText = inputFormat.format(date)
                        FileSenderTime.text = outputText
                    }
                    catch (e: Exception) {
                        try {
                            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSXXX")
                            val dateString = messageAll.createdAt
                            val parsedDate = inputFormat.parse(dateString)
                            val outputFormat = SimpleDateFormat("HH:mm")
                            val outputText = outputFormat.format(parsedDate)
                            FileSenderTime.text = outputText
                        }
                        catch (E: Exception) {
                            FileSenderTime.text = messageAll.createdAt
                        }
                    }
                }
                FileSenderTime.visibility = View.VISIBLE
                // .pdf gets its own icon, while .ppt, .xls and .doc all share default_file.
                if (messageAll.message!!.endsWith(".pdf")) {
                    viewholder.itemView.findViewById<ImageView>(R.id.Imv_file_sender)
                        .setImageResource(R.drawable.pdf)
                }
                else {
                    viewholder.itemView.findViewById<ImageView>(R.id.Imv_file_sender)
                        .setImageResource(R.drawable.default_file)
                }
                // The full URL is written into the visible text. A tap on this TextView, not on
                // the row, passes the adapter, the message and the URL to
                // MessageOpenClickListener.
                viewholder.itemView.findViewById<TextView>(R.id.tv_file_sender).text =
                    "Click here to download: " + fileUrl
                viewholder.itemView.findViewById<TextView>(R.id.tv_file_sender).setOnClickListener(
                    MessageOpenClickListener(this, messageAll, fileUrl))
            }
            else {
                // Plain-text fallback for anything not matched above. An empty message also ends
                // up here, because it matches no suffix, and shows as an empty tv_message.
                viewholder.itemView.findViewById<TextView>(R.id.tv_message).text = messageAll.message
                viewholder.itemView.findViewById<TextView>(R.id.tv_message).visibility =
                    View.VISIBLE
                viewholder.itemView.findViewById<ImageView>(R.id.image_view1).visibility =
                    View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_sender).visibility = View.GONE
                // layout_message is shown again here after the video and file branches may have
                // hidden it on this recycled row.
                viewholder.itemView.findViewById<View>(R.id.layout_message).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.layout_bot_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_sender).visibility = View.GONE
                // Clears a row listener that an image message may have left on this holder.
                viewholder.itemView.setOnClickListener(null)
            }
            // tv_time is filled for every message in this block, whichever branch ran. The video
            // and file branches therefore set both their own time view and tv_time.
            val timeTextView = viewholder.itemView.findViewById<TextView>(R.id.tv_time)
            try {
                // Parse the message date and format it to "HH:mm"
                var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                var dateString = messageAll.createdAt
                val date = inputFormat.parse(dateString)
                inputFormat = SimpleDateFormat("HH:mm")
                val outputText = inputFormat.format(date)
                timeTextView.text = outputText
            }
            catch (E: Exception) {
                try {
                    var inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val dateString = messageAll.createdAt
                    val date = inputFormat.parse(dateString)
                    inputFormat = SimpleDateFormat("HH:mm")
                    val outputText = inputFormat.format(date)
                    timeTextView.text = outputText
                }
                catch (e: Exception) {
                    try {
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSXXX")
                        val dateString = messageAll.createdAt
                        val parsedDate = inputFormat.parse(dateString)
                        val outputFormat = SimpleDateFormat("HH:mm")
                        val outputText = outputFormat.format(parsedDate)
                        timeTextView.text = outputText
                    }
                    catch (E: Exception) {
                        timeTextView.text = messageAll.createdAt
                    }
                }
            }
            timeTextView.visibility = View.VISIBLE
        }
        else {
            // Second block, same image suffixes. Here the picture goes into image_view and is
            // shown inside layout_bot_message, with tv_bot_message hidden.
            if (messageAll.message!!.endsWith(".jpeg") || messageAll.message!!.endsWith(".png") || messageAll.message!!.endsWith(".jpg") || messageAll.message!!.endsWith(
                    ".gif")) {
                val photoUrl = Hosts.url("https://files.example/") + messageAll.message
                Picasso.get().load(photoUrl).into(viewholder.itemView.findViewById<ImageView>(R.id.image_view), null)
                viewholder.itemView.findViewById<View>(R.id.tv_bot_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.image_view).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.layout_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_bot_message).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_sender).visibility = View.GONE
                // Image clicks in this block go to FileUrlClickListener, a different class from
                // the first block's UrlClickListener, with the same URL and this adapter.
                viewholder.itemView.setOnClickListener(FileUrlClickListener(photoUrl, this))
            }
            else if (messageAll.message!!.endsWith(".mp4")) {
                // Video branch for this block: it shows layout_video_receiver and attaches
                // VideoClickListener to icon_play_video_receiver. Unlike the first block, no
                // Picasso load is made for it.
                val audioUri = Uri.parse(Hosts.url("https://files.example/") + messageAll.message)
                viewholder.itemView.findViewById<View>(R.id.layout_voice_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_sender).visibility =
                    View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_bot_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_receiver).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.layout_file_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.icon_play_video_receiver)
                    .setOnClickListener(VideoClickListener(audioUri, this))
                // time_video_receiver is filled by the same three-pattern chain, ending with the
                // raw createdAt.
                val timeVideoReceiver = viewholder.itemView.findViewById<TextView>(R.id.time_video_receiver)
                try {
                    var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                    var dateString = messageAll.createdAt
                    val date = inputFormat.parse(dateString)
                    inputFormat = SimpleDateFormat("HH:mm")
                    val outputText = inputFormat.format(date)
                    timeVideoReceiver.text = outputText
                }
                catch (E: Exception) {
                    try {
                        var inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val dateString = messageAll.createdAt
                        val date = inputFormat.parse(dateString)
                        inputFormat = SimpleDateFormat("HH:mm")
                        val outputText = inputFormat.format(date)
                        timeVideoReceiver.text = outputText
                    }
                    catch (e: Exception) {
                        try {
                            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSXXX")
                            val dateString = messageAll.createdAt
                            val parsedDate = inputFormat.parse(dateString)
                            val outputFormat = SimpleDateFormat("HH:mm")
                            val outputText = outputFormat.format(parsedDate)
                            timeVideoReceiver.text = outputText
                        }
                        catch (E: Exception) {
                            timeVideoReceiver.text = messageAll.createdAt
                        }
                    }
                }
                timeVideoReceiver.visibility = View.VISIBLE
            }
            else if (messageAll.message!!.startsWith("http://") || messageAll.message!!.startsWith("https://")) {
                viewholder.itemView.setOnClickListener(MessageLinkClickListener(messageAll, this))
                viewholder.itemView.findViewById<TextView>(R.id.tv_bot_message).text = messageAll.message
                viewholder.itemView.findViewById<TextView>(R.id.tv_bot_message).visibility = View.VISIBLE
                viewholder.itemView.findViewById<ImageView>(R.id.image_view).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_bot_message).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.layout_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_sender).visibility = View.GONE
            }
            else if (messageAll.message!!.endsWith(".pdf") || messageAll.message!!.endsWith(".ppt") || messageAll.message!!.endsWith(
                    ".xls") || messageAll.message!!.endsWith(".doc")) {
                val fileUrl = Hosts.url("https://files.example/") + messageAll.message
                viewholder.itemView.findViewById<View>(R.id.layout_video_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_bot_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_receiver).visibility = View.VISIBLE
                // file_receiver_time uses the same parsing chain as the other time views.
                val FileReceiverTime = viewholder.itemView.findViewById<TextView>(R.id.file_receiver_time)
                try {
                    var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                    var dateString = messageAll.createdAt
                    val date = inputFormat.parse(dateString)
                    inputFormat = SimpleDateFormat("HH:mm")
                    val outputText = inputFormat.format(date)
                    FileReceiverTime.text = outputText
                }
                catch (E: Exception) {
                    try {
                        var inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val dateString = messageAll.createdAt
                        val date = inputFormat.parse(dateString)
                        inputFormat = SimpleDateFormat("HH:mm")
                        val outputText = inputFormat.format(date)
                        FileReceiverTime.text = outputText
                    }
                    catch (e: Exception) {
                        try {
                            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSXXX")
                            val dateString = messageAll.createdAt
                            val parsedDate = inputFormat.parse(dateString)
                            val outputFormat = SimpleDateFormat("HH:mm")
                            val outputText = outputFormat.format(parsedDate)
                            FileReceiverTime.text = outputText
                        }
                        catch (E: Exception) {
                            FileReceiverTime.text = messageAll.createdAt
                        }
                    }
                }
                FileReceiverTime.visibility = View.VISIBLE
                // Same icon choice as the first block: pdf for .pdf, default_file for the other
                // three suffixes.
                if (messageAll.message!!.endsWith(".pdf")) {
                    viewholder.itemView.findViewById<ImageView>(R.id.Imv_file_receiver)
                        .setImageResource(R.drawable.pdf)
                }
                else {
                    viewholder.itemView.findViewById<ImageView>(R.id.Imv_file_receiver)
                        .setImageResource(R.drawable.default_file)
                }
                viewholder.itemView.findViewById<TextView>(R.id.tv_file_receiver).text =
                    "Click here to download: " + fileUrl
                // In this block a tap on the file text goes to MessageDownloadClickListener, while
                // the first block uses MessageOpenClickListener. Both receive the adapter, the
                // message and the URL.
                viewholder.itemView.findViewById<TextView>(R.id.tv_file_receiver)
                    .setOnClickListener(
                        MessageDownloadClickListener(this, messageAll, fileUrl))
            }
            else {
                // Plain-text fallback for this block, written into tv_bot_message inside
                // layout_bot_message.
                viewholder.itemView.findViewById<TextView>(R.id.tv_bot_message).text = messageAll.message
                viewholder.itemView.findViewById<TextView>(R.id.tv_bot_message).visibility =
                    View.VISIBLE
                viewholder.itemView.findViewById<ImageView>(R.id.image_view).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_message).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_sender).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_sender).visibility =
                    View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_bot_message).visibility = View.VISIBLE
                viewholder.itemView.findViewById<View>(R.id.layout_voice_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_video_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_receiver).visibility = View.GONE
                viewholder.itemView.findViewById<View>(R.id.layout_file_sender).visibility = View.GONE
                // As in the first block, this clears a row listener left by an image or link
                // message that used this holder earlier.
                viewholder.itemView.setOnClickListener(null)
            }
            // tv_bot_time gets the HH:mm time for every message in this block, after any time view
            // that belongs to a specific branch.
            val botTimeTextView = viewholder.itemView.findViewById<TextView>(R.id.tv_bot_time)
            try {
                var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                var dateString = messageAll.createdAt
                val date = inputFormat.parse(dateString)
                inputFormat = SimpleDateFormat("HH:mm")
                val outputText = inputFormat.format(date)
                botTimeTextView.text = outputText
            }
            catch (E: Exception) {
                try {
                    var inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val dateString = messageAll.createdAt
                    val date = inputFormat.parse(dateString)
                    inputFormat = SimpleDateFormat("HH:mm")
                    val outputText = inputFormat.format(date)
                    botTimeTextView.text = outputText
                }
                catch (e: Exception) {
                    try {
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSXXX")
                        val dateString = messageAll.createdAt
                        val parsedDate = inputFormat.parse(dateString)
                        val outputFormat = SimpleDateFormat("HH:mm")
                        val outputText = outputFormat.format(parsedDate)
                        botTimeTextView.text = outputText
                    }
                    catch (E: Exception) {
                        botTimeTextView.text = messageAll.createdAt
                    }
                }
            }
            botTimeTextView.visibility = View.VISIBLE
        }
    }

    /**
     * The row count follows the current messages list, so it is zero with the default empty list.
     */
    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Holds only the row view and caches no child views, so every bind repeats findViewById for
     * each ID it touches.
     */
    internal inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Queues a download with the system DownloadManager and returns at once. The id that enqueue
     * returns is discarded, so nothing in this class can later query or cancel the download. title
     * serves both as the notification title and as the file name under the public Downloads
     * directory.
     */
    fun downloadFile(title: String?, description: String?, url: String?) {
        /**
         * The request allows Wi-Fi and mobile networks, metered ones included, but not roaming.
         * Its notification is visible while downloading and stays after completion.
         */
        val request =
            DownloadManager.Request(Uri.parse(url)).setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setTitle(title).setDescription(description)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true).setAllowedOverRoaming(false)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
        /**
         * getSystemService with DOWNLOAD_SERVICE returns the DownloadManager instance, which is
         * why the cast is made. It is called on the constructor context.
         */
        val downloadManager =
            requireContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

}
