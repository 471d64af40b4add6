/*
 * Streams a fixed catalogue of audio tracks through one shared MediaPlayer, picked from a ListView
 * or stepped with previous and next buttons that wrap around the ends, with a play button that
 * toggles pause and resume. The tap handlers each reset the player, set the URL at the shared
 * index, prepare synchronously, start playback, then refresh the seek bar maximum, the duration
 * label and the title label. A background thread polls the playback position into a volatile field
 * and onto the seek bar, and a self-restarting one-second CountDownTimer copies that field into
 * the elapsed-time label. A banner ad loads at startup, and an interstitial is shown after a track
 * action whenever one has finished loading, then reloaded.
 */
package com.syvidor.lolsi;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * The activity implements View.OnClickListener, but every button gets its own anonymous listener,
 * so the activity's own onClick is never the route for taps.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	

	/**
	 * One player instance serves every track; switching tracks resets and refills it rather than
	 * creating a new one, and onDestroy releases it.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Duration in milliseconds of the most recently prepared track, refreshed after each start and
	 * formatted into the duration label.
	 */
	private int total;
	
	InterstitialAd mInterstitialAd;
	
	/**
	 * Written only once, when the poller thread begins; track changes do not refresh it.
	 */
	public long totalDuration;
	/**
	 * Volatile because the poller thread writes it while the main thread reads it in the timer
	 * tick and the seek handler.
	 */
	public volatile int currentPosition;
	private TextView txt_song_title;
	/**
	 * Its maximum is reset to the track duration after each start, so progress values are
	 * milliseconds, matching getCurrentPosition and seekTo.
	 */
	SeekBar sb ;
	Thread updateSeekBar;
	/**
	 * Drives the elapsed-time label; onFinish restarts it, so it ticks roughly once a second until
	 * cancelled.
	 */
	CountDownTimer timer;
	AudioManager audioManager ;
	private TextView name;
	/**
	 * Emptied placeholders overwritten from songs_name in onCreate; the title label reads from
	 * this array, never from songs_name directly.
	 */
	public String [] songs_title={"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	
	/**
	 * Indexed in step with songs_name and songs_title. The list position, counter and these arrays all
	 * share one index.
	 */
	final String songs_urls[] = {
			
			"http://audio.example/public/s/9br/xWQAmnT2ak9nqmqVumc5QGS0F.mp3",
			"http://audio.example/public/s/Tw1/ygepCQXDJk0FJDDOGy4mJ3fos.mp3",
			"http://audio.example/public/s/lNR/Cf-XiIeajvEOvIj3vVU69LD3o.mp3",
			"http://audio.example/public/s/1HT/jOS8f80K5vfIxar-q-6zAkfDj.mp3",
			"http://audio.example/public/s/YVE/AginQ5gQqzn-TAvVScyi4G0p7.mp3",
			"http://audio.example/public/s/DyZ/MGSGX8bAFZmLxe9CqolMJPED6.mp3",
			"http://audio.example/public/s/L4r/ZRXzhaYPITxzJLs4IUKwOsvLB.mp3",
			"http://audio.example/public/s/m0p/rEexN9zeoInkWlGfwbNYlka0d.mp3",
			"http://audio.example/public/s/Nqv/LvMhNDKdt1FCOStewCT92fRwo.mp3",
			"http://audio.example/public/s/rIp/3MsUaR1oSOcMO8jBlIgLaXSsn.mp3",
			"http://audio.example/public/s/Aw1/avbsgqLyE4g7fRDhWBcHn-7Ml.mp3",
			"http://audio.example/public/s/I-7/54uaVKMwfq8eP-7rLD0m9a1hW.mp3",
			"http://audio.example/public/s/4w9/IvefrS0kfkVXYKFfmKa29YAbF.mp3",
			"http://audio.example/public/s/bXC/uS0wyeX6sVb075meWZOAiWf6J.mp3",
			"http://audio.example/public/s/1uX/huprBHu-2k941EqSstpFPwsZx.mp3",
			"http://audio.example/public/s/j5e/TPAmqAr7lg04VjiDpn7qMRWqy.mp3",
			"http://audio.example/public/s/Dz1/EuBt0nsua4t4LqAK7XSPJi34H.mp3",
			"http://audio.example/public/s/6A9/N1ikHYXh4bxjNbwnSGTp9rD-U.mp3",
			"http://audio.example/public/s/PFu/rdiQSMAnLU43KGmNU6yRASBxc.mp3",
			"http://audio.example/public/s/YVJ/SoHlCUoAYb2t9WzQ2wdIgy3FQ.mp3",
			"http://audio.example/public/s/n8C/8q4Jo1qlLUDsOzAOQsUMGCenu.mp3",
			"http://audio.example/public/s/BJE/Kn-6p8-nbH0QGO-lnyJDQlfhl.mp3",
			"http://audio.example/public/s/kWv/Y6cR4B4AU2uBmJvFv5Qmq0rcX.mp3",
			"http://audio.example/public/s/RnZ/ZJqPbhE5FZjuKgM1zsjzaD80v.mp3",
			"http://audio.example/public/s/FkQ/Ox5GLi1bTV0g70OaHq8xGMjR7.mp3",
			"http://audio.example/public/s/54l/ZBuVEbYS6yo3HhHy5wScTn3tF.mp3",
			"http://audio.example/public/s/NCQ/68R-9vnSOta26CBynJbg0LFld.mp3",
			"http://audio.example/public/s/oyY/imdxEbePG1b23wbtx1oPi7rVr.mp3",
			"http://audio.example/public/s/pCX/dhRNVUKzckAfJALq33yCcEQVJ.mp3",
			"http://audio.example/public/s/BR1/-lvWBwBbxSGKKenyudK6INMmd.mp3",
			"http://audio.example/public/s/gDB/HukSFt6F-M9s3kdg1MJnyeHDn.mp3",
			"http://audio.example/public/s/cBC/Z0ayRSJXI54ITup0sHYN5lYoJ.mp3",
			"http://audio.example/public/s/5g2/w3DwxDhB34d6ielJl-gCLZzpu.mp3",
			"http://audio.example/public/s/JJd/fiupQ-vyGHjmFE2l6avFSmG6b.mp3",
			"http://audio.example/public/s/tjP/AjCnkc2-sERLwjLgfJgHcXLZI.mp3",
			"http://audio.example/public/s/DlD/n63YiTn1EC2r9hgdXEBezdHPL.mp3",
			"http://audio.example/public/s/MDh/HFEjYPCGI3YDtXzFS8I1xzSS4.mp3",
			"http://audio.example/public/s/5kU/kxs3ecGrXwVxrNsQuNK0BiBAW.mp3",
			"http://audio.example/public/s/-JT/mp-mGLf8LT5UxuHHm-9LEaYt5.mp3",
			"http://audio.example/public/s/2k9/wFFPNqu1ArMQHm-7hiXM6AhF0.mp3",
			"http://audio.example/public/s/7AK/NU2f3EpEeghZekWk-sJybPHP9.mp3",
			"http://audio.example/public/s/DfL/1toGZf0B66meYcZm-B1o7gvP4.mp3",
			"http://audio.example/public/s/FdQ/I3FGQjnteln8DPGf4xamyqRrC.mp3",
			"http://audio.example/public/s/Zvz/T9hNPdtyhmUSFEQfV6kPjFhUv.mp3",
			"http://audio.example/public/s/bvz/XjcS5G-IwNcDfMlvRCnQPW6kZ.mp3",
			"http://audio.example/public/s/uW4/gmc2oJyP4vwUMYLVn-wyXBOew.mp3",
			"http://audio.example/public/s/Sc5/rMVp2Q58YJATFXwDmPpuRrJ8X.mp3",
			"http://audio.example/public/s/VMY/maz5drGgoxSHztkecEtDpsqm8.mp3",
			"http://audio.example/public/s/0UU/z0OzZEAi4VzzxKQiSG9JNl18c.mp3",
			"http://audio.example/public/s/KIU/teU3KWs-OMaoSu3wDmSlDv7Zn.mp3",
			"http://audio.example/public/s/eQ9/eT8Jjni5nAYc8e7offX-Wug6E.mp3",
			"http://audio.example/public/s/na0/O9nGUDZ5mKjYBZebtdDd5yx9f.mp3",
			"http://audio.example/public/s/1xY/905N9jOnXxIljwRnk8LiWrg1e.mp3",
			"http://audio.example/public/s/hUc/IVWQnlXGeGqZtwKJc43I3gI9S.mp3",
			"http://audio.example/public/s/43v/4tlGQcCTooNccvXnxDyazaIAE.mp3",
			"http://audio.example/public/s/R1k/i0fDw4EEho2H130EDk3kE5R-t.mp3",
			"http://audio.example/public/s/Z6M/c1HsgdG89YeZSoujfkhTuq1w1.mp3",
			"http://audio.example/public/s/KQs/l3VtpKcJEfhkH5bjBz2EcRaiH.mp3",
			"http://audio.example/public/s/Gyu/lHkirJcR2bLHC-CBVDI7k8lar.mp3",
			"http://audio.example/public/s/16r/PfqNVZbnVvqZWIIrhXNM1rHlB.mp3",
			"http://audio.example/public/s/CEx/HW6f05QYLB8GYW3eOiJf4WJjX.mp3",
			"http://audio.example/public/s/c4M/EsHVTxhqxGG6P3R2ArtQKGgqK.mp3",
			"http://audio.example/public/s/rf7/-pWnb3dRKW1gh8MHuRpMxkcls.mp3",
			"http://audio.example/public/s/nM7/UNII1mClDacBGoaGH5ToKV9Km.mp3",
			"http://audio.example/public/s/J2R/nZ4s8p9krFgF3DszA1zZ-Lqnd.mp3",
			"http://audio.example/public/s/54c/bZGYoHJ6z7HlqjQnw6wYbwGc8.mp3",
			"http://audio.example/public/s/rSb/zDvDZfBkMjdT1cf0nQY66j0LR.mp3",
			"http://audio.example/public/s/oOc/6BgjFEpJAW5EcoFh2HDpDUqD5.mp3",
			"http://audio.example/public/s/w2f/xMFUAjzL1FvMzC3aBFEUZZw6p.mp3",
			"http://audio.example/public/s/twT/f8fzZtgABV9QQwOrYqcccDyBY.mp3",
			"http://audio.example/public/s/cXV/GvG3VwBiFkrKk8IS3CUtS0g3L.mp3",
			"http://audio.example/public/s/-i8/ZvOltX5ZJt3rktmJ6tYQaLHL-.mp3",
			"http://audio.example/public/s/umd/Iono8yl9NeiZMIjlYnRM-B7o2.mp3",
			"http://audio.example/public/s/fH4/IniOgH3GuqATFwmxNYZ5-sDfm.mp3"

	};

	/**
	 * Display names shown in the list by the adapter, in the same order as the URLs.
	 */
	final String songs_name[]={ "بس لحظة",
			"يصيح الليل",
			"الله جابك",
			"نجم عالي",
			"كلام القلب",
			"شكينا لك",
			"شقائق النعمان",
			"حس طار",
			"حاولت",
			"بعلن عليها الحب",
			"الحكاية",
			"البرواز",
			"المعازيم",
			"ماهو عادي",
			"كلك نظر",
			"ساري",
			"قسوة",
			"الوفاء طبعي",
			"العروس",
			"الاماكن",
			"حظيظ",
			"عيونك لا توريها",
			"من فتونك",
			"مجموعة إنسان",
			"ما كل حباً",
			"سرى الليل",
			"عذبة انتي",
			"ابعتذر",
			"انا وانتي",
			"المسافة",
			"تدلل",
			"عشاق النصيحة",
			"ايوه",
			"جيتك حبيبي",
			"لك حق تزعل",
			"من بادي الوقت",
			"محتاج لها",
			"لا لا تضايقونه",
			"غالي الاثمان",
			"ليتك معي ساهر",
			"لا تحسبني",
			"يا شوق",
			"ولعتني",
			"لا واللذي صورك",
			"لا تجرحيني",
			"يا صاح",
			"يالله لا تقطع رجاء كل مشتاق",
			"يا حبيبي حكمت",
			"طال السهر",
			"اسمر عبر ",
			"ايوه",
			"هيا معي",
			"مافي داعي",
			"صمت الشفايف",
			"سكة التايهين",
			"احلى من العقد",
			"كلمت والصوت",
			"جمرة غضى",
			"نوى القلب",
			"رسالة",
			"ابعاد",
			"ليلة خميس",
			"في امان الله",
			"بنت النور",
			"انت معاي",
			"الترف",
			"شفت خلي",
			"الا يا صبا نجد",
			"اراك عصي الدمع",
			"عروس الروض",
			"الفجر البعيد",
			"مساء الخير",
			"ذكرى",
			"يكفيك انك شفتها" };

	/**
	 * Index of the current track in songs_urls. A list tap sets it, next and previous step it with
	 * wraparound, and play reuses it.
	 */
	private int counter = 0;
	/**
	 * 1 means the poller has not been started, 2 means it has; a Java Thread may be started only
	 * once, so the flag guards every start call.
	 */
	private int updateSeekBarState = 1;
	/**
	 * Wires up views, ads, the player, the poller thread, the list and button handlers and the
	 * label timer. Nothing plays until the user taps a list item or the play button.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)

	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		ImageButton btn_prev = findViewById(R.id.imageButton_prev);

		ImageButton btn_next = findViewById(R.id.imageButton_next);

		final ImageButton btn_play = findViewById(R.id.imageButton_play);
		
		name = findViewById(R.id.name);

		final TextView textViewDuration = findViewById(R.id.textViewDuration) ;
		final TextView textViewCurrentTime = findViewById(R.id.textViewCurrentTime) ;
		
		 // Look up the AdView as a resource and load a request.
	    AdView mAdView = findViewById(R.id.adView);
	    // Banner request; it is independent of the interstitial and is loaded once per activity
	    // creation.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);

	    
	    // Prepare the Interstitial Ad
	    
        mInterstitialAd = new InterstitialAd(MainActivity.this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersitials));
     
        // Load ads into Interstitial Ads
        requestNewInterstitial();

        // Set AdListener for the Interstitial Ad
        mInterstitialAd.setAdListener(new AdListener() {
            // Each time the user closes an interstitial a new one is requested, so isLoaded can be
            // true again by the next track action.
            @Override
            public void onAdClosed() {
            	requestNewInterstitial();
            }
        });
        


		sb = findViewById(R.id.seekBar);
		
        // Polls the player every 500 ms and mirrors its position on the seek bar, whichever track
        // plays, until onDestroy interrupts it.
        updateSeekBar = new Thread(){
        	@Override
        	public void run(){
        		// Runs after the first successful prepare, because the thread is only started from
        		// the list or play handlers after start().
        		totalDuration = mediaPlayer.getDuration();
				currentPosition =0;
				

				while(!isInterrupted()){
					try{
						sleep(500);
						// Reads the shared player, so after a track switch the bar simply follows
						// the new track from its start.
						currentPosition = mediaPlayer.getCurrentPosition() ;
						sb.setProgress(currentPosition);
					}catch(InterruptedException ie){
						ie.printStackTrace();
						return;
					}
					
				}
        	}
        	
        };

		// Created in the idle state; the first setDataSource is therefore valid without a reset.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

	

		ListView lv = findViewById(R.id.lv);

		
			for(int i =0 ; i<songs_urls.length;i++){
				// The loop is bounded by songs_urls.length, so songs_title and songs_name must be at
				// least that long.
				songs_title[i] = songs_name[i];
			}
			


		// Each row inflates text_style and writes the name into its tx TextView, so list positions
		// map one-to-one onto array indices.
		final ListAdapter ayoubList = new ArrayAdapter<String>(this,

		R.layout.text_style, R.id.tx, songs_name);

		
		
		lv.setAdapter(ayoubList);
		
		
		
		 sb.setMax(mediaPlayer.getDuration());
	        sb.setOnSeekBarChangeListener(
	        		new SeekBar.OnSeekBarChangeListener(){

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							
						}

						// Seeking on both touch start and touch stop lets the audio jump to where
						// the finger first lands as well as where it lifts.
						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
							mediaPlayer.seekTo(seekBar.getProgress());
							
						}

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							mediaPlayer.seekTo(seekBar.getProgress());
							// Shows the last value polled by the thread, not the new seek
							// position, so the label catches up on the next timer tick.
							textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));
						}
	        			
	        		});
	        
	        
		

		// The tapped position becomes the new counter, keeping next and previous relative to the
		// chosen track.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		

		        // Here item is clicked and this block executed.
		        // position = index of the item
		        
		        
		        counter = position;
	
				// reset returns the player to idle from any state, which is what makes the
				// following setDataSource legal even while a track plays.
				try {
					mediaPlayer.reset();
					mediaPlayer.setDataSource(songs_urls[position]);
				} catch (IllegalArgumentException e) {

					e.printStackTrace();
				} catch (SecurityException e) {

					e.printStackTrace();
				} catch (IllegalStateException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}

	

				// prepare is synchronous, so the handler waits here until the stream is ready; on
				// failure it returns before any labels or the play icon change.
				try {
					mediaPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}

			
				// The icon shows pause because playback is about to start, so the next play tap
				// takes the pause branch.
				btn_play
						.setBackgroundResource(android.R.drawable.ic_media_pause);
				mediaPlayer.start();
				sb.setMax(mediaPlayer.getDuration());
				total = mediaPlayer.getDuration();
				textViewDuration.setText(milliSecondsToTimer(total));
				// Starting the poller here, after prepare and start, means its first getDuration
				// call sees a loaded track.
				if (updateSeekBarState==1){
					updateSeekBar.start();
					updateSeekBarState=2;
				}
				// Uses songs_title, so the label depends on the copy loop in onCreate having
				// filled that entry.
				name.setText(songs_title[position]);
				// The interstitial appears only if a previous request has completed; otherwise the
				// action proceeds silently without an ad.
				if (mInterstitialAd.isLoaded()) {
		            mInterstitialAd.show();
		            requestNewInterstitial();
		        }

		}
		});

		 
				
		
		btn_next.setOnClickListener(new View.OnClickListener() { 

					public void onClick(View v) {
						// Wraps around: with counter at songs_urls.length - 1, for example 9 in a
						// ten-entry list, the next tap goes to index 0 instead of 10.
						if (counter < songs_urls.length - 1) {
							counter = counter + 1;

							// Any exception from reset is swallowed so a failed reset still lets
							// the new source be attempted.
							try {
								mediaPlayer.reset();
							} catch (Exception e) {

							}

							// A failed setDataSource is only logged; prepare then fails on the
							// idle player and the return below leaves the labels unchanged.
							try {
								mediaPlayer.setDataSource(songs_urls[counter]);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

							// Unlike the list handler, this handler never starts the poller, so
							// the seek bar follows playback only once a list tap or play tap has
							// started it.
							try {
								mediaPlayer.prepare();
							} catch (IllegalStateException e) {
								e.printStackTrace();
								return;
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}

							mediaPlayer.start();
							sb.setMax(mediaPlayer.getDuration());
							total = mediaPlayer.getDuration();
							textViewDuration.setText(milliSecondsToTimer(total));
							

 						} 
						else {
							// Reached on the last index; playback restarts from the first track.
							counter = 0;

							try {
								mediaPlayer.reset();
							} catch (Exception e) {

							}

							try {
								mediaPlayer.setDataSource(songs_urls[counter]);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							try {
								mediaPlayer.prepare();
							} catch (IllegalStateException e) {
								e.printStackTrace();
								return;
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}

							mediaPlayer.start();
							sb.setMax(mediaPlayer.getDuration());
							total = mediaPlayer.getDuration();
							textViewDuration.setText(milliSecondsToTimer(total));

						}
						btn_play
								.setBackgroundResource(android.R.drawable.ic_media_pause);
						name.setText(songs_title[counter]);
						if (mInterstitialAd.isLoaded()) {
				            mInterstitialAd.show();
				            requestNewInterstitial();
				        } 
					}

				});

		btn_prev.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						// Mirror of the next button: decrements until 0, then wraps to the last
						// index.
						if (counter > 0) {
							counter = counter - 1;

							try {
								mediaPlayer.reset();
							} catch (Exception e) {

							}

							try {
								mediaPlayer.setDataSource(songs_urls[counter]);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

							try {
								mediaPlayer.prepare();
							} catch (IllegalStateException e) {
								e.printStackTrace();
								return;
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}

							mediaPlayer.start();
							sb.setMax(mediaPlayer.getDuration());
							total = mediaPlayer.getDuration();
							textViewDuration.setText(milliSecondsToTimer(total));

						} else {

							// From index 0 the previous tap jumps to songs_urls.length - 1, the
							// final track.
							counter = songs_urls.length - 1;

							try {
								mediaPlayer.reset();
							} catch (Exception e) {
							}

							try {
								mediaPlayer.setDataSource(songs_urls[counter]);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

							try {
								mediaPlayer.prepare();
							} catch (IllegalStateException e) {
								e.printStackTrace();
								return;
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}

							mediaPlayer.start();
							sb.setMax(mediaPlayer.getDuration());
							total = mediaPlayer.getDuration();
							textViewDuration.setText(milliSecondsToTimer(total));
							

						}
						btn_play
								.setBackgroundResource(android.R.drawable.ic_media_pause);
						name.setText(songs_title[counter]);
						if (mInterstitialAd.isLoaded()) {
				            mInterstitialAd.show();
				            requestNewInterstitial();
				        }
					}

				});

		btn_play.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						// Pausing keeps the prepared track and its position, so the else branch
						// can later resume it.
						if (mediaPlayer.isPlaying()) {
							btn_play
									.setBackgroundResource(android.R.drawable.ic_media_play);
							mediaPlayer.pause();
						} else {

							btn_play
									.setBackgroundResource(android.R.drawable.ic_media_pause);

							// No reset here. On a fresh idle player this loads counter's track; on
							// a paused player MediaPlayer rejects the call with
							// IllegalStateException, which is logged and execution continues.
							try {

								mediaPlayer.setDataSource(songs_urls[counter]);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
								btn_play
										.setBackgroundResource(android.R.drawable.ic_media_play);
								return;
							}

							// IllegalStateException does not return here, so on a paused player
							// prepare is rejected and control falls through to start(), which
							// resumes from the paused position. An IOException restores the play
							// icon and returns.
							try {
								mediaPlayer.prepare();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
								btn_play
										.setBackgroundResource(android.R.drawable.ic_media_play);
								return;
							}

							// Refreshing the maximum and duration label on every resume keeps them
							// correct whichever path loaded the track.
							mediaPlayer.start();
							sb.setMax(mediaPlayer.getDuration());
							total = mediaPlayer.getDuration();
							textViewDuration.setText(milliSecondsToTimer(total));
							// Same one-time guard as the list handler, so whichever of the two
							// first starts playback launches the poller.
							if (updateSeekBarState==1){
								updateSeekBar.start();
								updateSeekBarState=2;
							}
						}
						name.setText(songs_title[counter]);
						if (mInterstitialAd.isLoaded()) {
				            mInterstitialAd.show();
				            requestNewInterstitial();
				        }
					}
				}

		);
		
		// Both the total time and the interval are 1000 ms, so each run ticks and then finishes
		// after about a second; onFinish restarts it, forming a repeating refresh.
		timer =  new CountDownTimer (1000, 1000) { 
  
		    public void onTick(long millisUntilFinished) { 
		        textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));
		    } 
		
		    public void onFinish() { 
		        // Restarting from onFinish is what keeps the label updating indefinitely; cancel
		        // in onBackPressed or onDestroy ends the cycle.
		        timer.start(); 
		    } 
		}; 

		timer.start();
	}
	
	/**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";
 
        // Convert total duration into time
           int hours = (int)( milliseconds / (1000*60*60));
           // Worked example for 3725000 ms: hours = 1, the remainder 125000 gives minutes = 2 and
           // seconds = 5, so the result is "1:2:05"; 65000 ms gives "1:05".
           int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
           int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
           // Add hours if there
           if(hours > 0){
               // The hours prefix is added only when nonzero, so short tracks show just minutes
               // and seconds.
               finalTimerString = hours + ":";
           }
 
           // Prepending 0 to seconds if it is one digit
           if(seconds < 10){
               // Only seconds are zero-padded; minutes are printed as is, even after an hours
               // prefix.
               secondsString = "0" + seconds;
           }else{
               secondsString = "" + seconds;}
 
           finalTimerString = finalTimerString + minutes + ":" + secondsString;
 
        // return timer string
        return finalTimerString;
    }
	    /**
	     * Stops playback and the label timer before the default back handling finishes the
	     * activity; onDestroy later cancels the timer again and releases the player.
	     */
	    @Override
	    public void onBackPressed() {
	        mediaPlayer.stop();
	        timer.cancel();
	        super.onBackPressed();
	    }

	    @Override
	    protected void onDestroy() {
	        // Ends the poller before releasing the player that it reads, and stops the refresh timer.
	        updateSeekBar.interrupt();
	        try {
	            // join waits until the poller has exited so it cannot call the player after
	            // release; it returns at once if the thread was never started.
	            updateSeekBar.join();
	        } catch (InterruptedException e) {
	            e.printStackTrace();
	        }
	        timer.cancel();
	        mediaPlayer.release();
	        super.onDestroy();
	    }

		/**
		 * Required by the implemented interface; button taps are handled by their own listeners,
		 * so this body stays empty.
		 */
		@Override
		public void onClick(View v) {
			
		}
		
		  /**
		   * Builds a request that also registers a test device and starts loading the
		   * interstitial. It is called at setup, after each close and right after each show, so a
		   * new ad starts loading as soon as the previous one has been shown.
		   */
		  private void requestNewInterstitial() {
		        AdRequest adRequest = new AdRequest.Builder()
		                .addTestDevice("YOUR_DEVICE_HASH")
		                .build();

		        mInterstitialAd.loadAd(adRequest);
		    }
	}
