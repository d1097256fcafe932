/*
 * Plays video clips bundled in the app's raw resources in a VideoView, chosen from a grid of
 * titles, shows banner, native express and interstitial ads around it, and asks before exiting.
 * onCreate sets up the ads, the grid adapter and the tap listener, then starts the chained
 * playlist from "Guitar 1" through playAll. A grid tap goes through playSaxo, which either
 * restarts that playlist or loads one looping track. Both methods share myVideoView1,
 * mediaControls1, tv_message and playbackPosition. The gridClick flag is set by grid taps and
 * cleared by the back key, and it decides whether closing an interstitial opens the exit dialog.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity_Saxindo4 extends Activity {
	private VideoView myVideoView1;
	/**
	 * Read by both prepared listeners: at 0 the loaded track starts from the beginning, while any
	 * other value seeks there and leaves playback paused.
	 */
	private int playbackPosition = 0;
	private MediaController mediaControls1;
	private TextView tv_message;
	private LinearLayout layoutInduk;
	private AdView mAdView;
	private AdView mAdView2;
	private AdView mAdView3;
	private InterstitialAd mInterstitialAd;
	private Animation animSlide;
	/**
	 * judulSaxo holds the title of the tapped cell or the start of the playlist; judulSaxo2 holds
	 * the title that playAll moves to when the current track completes.
	 */
	private String judulSaxo, judulSaxo2;
	/**
	 * True after a grid tap and false after the back key; onAdClosed reads it to decide whether
	 * the exit dialog follows the interstitial.
	 */
	private boolean gridClick;
	private int nomorJudul, widthLayar;
	/**
	 * Adapter position of the last tapped cell, kept so that cell can be reset to white when a
	 * different one is tapped.
	 */
	private int previousSelectedPosition = AdapterView.INVALID_POSITION;
	private Handler handler = new Handler();
	private GridView gridView;
	float posisiX = 0;
	private Drawable[] backgrounds = new Drawable[3];

	/**
	 * These labels are matched as exact strings in playSaxo and playAll, so renaming an entry here
	 * without changing those switches leaves its cell loading nothing. Entry 0 is handled
	 * separately as the playlist start.
	 */
	static final String[] gridItems = new String[] { "Play All", "Guitar 1",
			"Guitar 2", "Guitar 3", "Guitar 4", "Guitar 5", "Guitar 6",
			"Guitar 7", "Guitar 8", "Guitar 9", "Guitar 10", "Guitar 11" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decor = getWindow().getDecorView();
			// Lets the layout draw behind the transparent status bar while keeping insets stable
			// as system bars show or hide.
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		setContentView(R.layout.activity_main_saxindo4);
		// Keeps the screen from timing out while this window is visible, so a long clip is not cut
		// off by the display sleeping.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		nomorJudul = 1;
		// Look up the AdView as a resource and load a request.
		NativeExpressAdView adView = findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		// Video creatives in the native express ad begin without sound.
		adView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true)
				.build());

		// Prepare an Interstitial Ad Listener
		mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// The interstitial was just created, so this starts its first load before any tap or back
		// press can ask to show it.
		if (!mInterstitialAd.isLoaded()) {
			requestNewInterstitial();

		}
		// An interstitial can be shown only once per load, so the next one is requested on close.
		// After a back press gridClick is false and the exit dialog follows; after a grid tap
		// nothing more happens.
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				requestNewInterstitial(); // next iklan

				if (!gridClick) {
					showDialogFinish();
				}
			}
		});

		mAdView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mAdView2 = findViewById(R.id.ad_view2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);

		// init gridview
		gridView = findViewById(R.id.gridView1);
		tv_message = findViewById(R.id.tv_message);

		// getView reads labels from this list by adapter position.
		final List<String> gridItemsList = new ArrayList<String>(
				Arrays.asList(gridItems));

		gridView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, gridItemsList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// simple_list_item_1 inflates a single TextView, which is why the cast below
				// holds.
				View view = super.getView(position, convertView, parent);
				TextView tv = (TextView) view;
				tv.setTextColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				// The position here is the adapter position, so each cell shows its entry from
				// gridItems, with "Play All" in the first cell.
				tv.setText(gridItemsList.get(position));

				return tv;
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The cell text equals its gridItems entry, so this is the key that playSaxo
				// switches on.
				judulSaxo = ((TextView) view).getText().toString();
				TextView tv = (TextView) view;
				tv.setTextColor(Color.parseColor("#B40404"));

				// getChildAt counts only visible children, so the first visible position is
				// subtracted. For example, previous position 7 with first visible 4 gives child 3.
				// On the first tap the index is negative and the result is null, which the check
				// below covers.
				TextView previousSelectedView = (TextView) gridView
						.getChildAt(previousSelectedPosition - gridView.getFirstVisiblePosition());

				// INVALID_POSITION means no cell has been tapped yet, so there is no earlier
				// cell to reset to white; null means it is scrolled out of sight. A cell tapped
				// again stays red.
				if (previousSelectedPosition != AdapterView.INVALID_POSITION
						&& previousSelectedView != null
						&& previousSelectedPosition != position) {
					previousSelectedView.setSelected(false);
					previousSelectedView.setTextColor(Color.WHITE);
				}
				previousSelectedPosition = position;

				// Playback starts before the ad. gridClick is true by the time the interstitial
				// closes, so closing it does not bring up the exit dialog.
				playSaxo(judulSaxo);
				gridClick = true;

				if (mInterstitialAd.isLoaded()) {

					mInterstitialAd.show();

				}
			}
		});

		myVideoView1 = findViewById(R.id.video_view1);
		judulSaxo = "Guitar 1";
		// At launch the playlist runs from the first clip and advances on its own.
		playAll(judulSaxo);
		tv_message.setText("Title : Blank space");
	}
	
	/**
	 * Converts density-independent pixels to pixels using the screen density. For example, 16 dp
	 * at density 2.0 gives 32.0, and the int cast truncates any fraction.
	 */
	public static int getPixelsFromDPs(Activity activity, int dps){
		Resources r = activity.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		                                                dps, 
		                                                r.getDisplayMetrics());
	}


	/**
	 * Sends the store link as plain text through a chooser, so the user picks the target app.
	 */
	public void share(View view) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		String url = "https://play.google.com/store/apps/details?id=com.samplestudio.guitarapp";
		share.putExtra(Intent.EXTRA_TEXT, url);
		startActivity(Intent.createChooser(share, "Share GUITAR 9"));
	}

	public void otherApps(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The market: scheme opens a store search; startActivity throws ActivityNotFoundException
		// if no installed app handles it.
		i.setData(Uri.parse("market://search?q=samplestudio"));
		startActivity(i);
	}

	private void requestNewInterstitial() {
		// A fresh request is built on each call. This is called once at start and again after each
		// interstitial closes.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * "Play All" restarts the chained playlist from "Guitar 1". Any other matching title loads
	 * that single clip and loops it. A title matching no case leaves the current video source
	 * unchanged.
	 */
	public void playSaxo(String judul) {

		if (judul.equals("Play All")) {
			judulSaxo = "Guitar 1";
			playAll(judulSaxo);

		} else {
			// A single MediaController is created on first use and reused by playSaxo and playAll,
			// anchored to the same VideoView.
			if (mediaControls1 == null) {
				mediaControls1 = new MediaController(this);

			}
			// Any exception thrown while attaching the controller or setting the URI is caught and
			// ignored, and execution continues to register the prepared listener.
			try {
				// set the media controller in the VideoView
				mediaControls1.setAnchorView(myVideoView1);
				myVideoView1.setMediaController(mediaControls1);

				switch (judul) {
				case "Guitar 1":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar1));
					tv_message.setText("Title : Blank space");
					break;
				case "Guitar 2":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar2));
					tv_message.setText("Title : Don't stop me now");
					break;
				case "Guitar 3":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar3));
					tv_message.setText("Title : Elastic heart");
					break;
				case "Guitar 4":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar4));
					tv_message.setText("Title : I took a pill in ibiza");
					break;
				case "Guitar 5":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar5));
					tv_message.setText("Title : Roar");
					break;
				case "Guitar 6":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar6));
					tv_message.setText("Title : Starboy");
					break;
				case "Guitar 7":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar7));
					tv_message.setText("Title : Stay with me");
					break;
				case "Guitar 8":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar8));
					tv_message.setText("Title : Take on me");
					break;
				case "Guitar 9":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar9));
					tv_message.setText("Title : The godfather theme");
					break;
				case "Guitar 10":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar10));
					tv_message.setText("Title : Thinking of loud");
					break;
				case "Guitar 11":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.guitar11));
					tv_message.setText("Title : Waiting for love");
					break;
				}
			} catch (Exception e) {

			}

			myVideoView1.requestFocus();
			// Replaces any listener playAll set. With looping on, the clip restarts instead of
			// completing, so playback stays on this one clip.
			myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				// Loop the single track and play it
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true);
					// At playbackPosition 0 the track plays from the start, and any other value
					// seeks there and stays paused.
					myVideoView1.seekTo(playbackPosition);
					if (playbackPosition == 0) {
						myVideoView1.start();
					} else {
						myVideoView1.pause();
					}
				}
			});

		}
	}

	/**
	 * Loads the clip for judul and records the following title in judulSaxo2. When the clip
	 * completes, it calls itself with that title, so the clips play in order without end. For
	 * example, "Guitar 3" loads guitar3 and sets judulSaxo2 to "Guitar 4".
	 */
	public void playAll(String judul) {

		if (mediaControls1 == null) {
			mediaControls1 = new MediaController(this);

		}
		try {
			// set the media controller in the VideoView
			mediaControls1.setAnchorView(myVideoView1);
			myVideoView1.setMediaController(mediaControls1);

			switch (judul) {
			case "Guitar 1":
				judulSaxo2 = "Guitar 2";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar1));
				tv_message.setText("Title : Blank space");
				break;
			case "Guitar 2":
				judulSaxo2 = "Guitar 3";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar2));
				tv_message.setText("Title : Don't stop me now");
				break;
			case "Guitar 3":
				judulSaxo2 = "Guitar 4";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar3));
				tv_message.setText("Title : Elastic heart");
				break;
			case "Guitar 4":
				judulSaxo2 = "Guitar 5";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar4));
				tv_message.setText("Title : I took a pill in ibiza");
				break;
			case "Guitar 5":
				judulSaxo2 = "Guitar 6";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar5));
				tv_message.setText("Title : Roar");
				break;
			case "Guitar 6":
				judulSaxo2 = "Guitar 7";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar6));
				tv_message.setText("Title : Starboy");
				break;
			case "Guitar 7":
				judulSaxo2 = "Guitar 8";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar7));
				tv_message.setText("Title : Stay with me");
				break;
			case "Guitar 8":
				judulSaxo2 = "Guitar 9";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar8));
				tv_message.setText("Title : Take on me");
				break;
			case "Guitar 9":
				judulSaxo2 = "Guitar 10";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar9));
				tv_message.setText("Title : The godfather theme");
				break;
			case "Guitar 10":
				judulSaxo2 = "Guitar 11";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar10));
				tv_message.setText("Title : Thinking of loud");
				break;
			case "Guitar 11":
				// The last clip wraps around to the first, which keeps the playlist cycling.
				judulSaxo2 = "Guitar 1";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar11));
				tv_message.setText("Title : Waiting for love");
				break;
			}
		} catch (Exception e) {

		}

		myVideoView1.requestFocus();
		myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			// Play the track, then continue with the next one when it ends
			public void onPrepared(MediaPlayer mp) {
				myVideoView1.seekTo(playbackPosition);
				if (playbackPosition == 0) {
					myVideoView1.start();
				} else {
					myVideoView1.pause();
				}
				// Looping is not set here, so completion fires at the end of each clip and
				// advances the chain. This listener is registered on the player each time one is
				// prepared.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// judulSaxo2 is read when the clip ends, so it holds the successor chosen
						// by the playAll call that loaded this clip.
						playAll(judulSaxo2);
					}
				});

			}
		});

	}

	@Override
	public void onPause() {
		// Banner ads are paused while the activity is in the background and resumed in onResume;
		// the null checks cover a view whose lookup found nothing.
		if (mAdView != null) {
			mAdView.pause();
		}
		if (mAdView2 != null) {
			mAdView2.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// Ads resume only after the superclass has resumed the activity, mirroring onPause, which
		// pauses them before calling super.
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mAdView2 != null) {
			mAdView2.resume();
		}

	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			// The banner views are destroyed before the superclass tears down the activity.
			mAdView.destroy();
		}
		if (mAdView2 != null) {
			mAdView2.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Clearing gridClick makes onAdClosed open the exit dialog once the interstitial is
			// dismissed. When no ad is loaded, the dialog opens at once.
			gridClick = false;
			if (mInterstitialAd.isLoaded()) {

				mInterstitialAd.show();

			} else {
				showDialogFinish();
			}
			// consume the key so the exit dialog decides whether to finish
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void showDialogFinish() {
		// YES finishes the activity. NO, a back press or a tap outside the dialog (it is
		// cancelable) only dismisses it, and the activity keeps running.
		AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
		builder.setTitle("GUITAR 9");
		builder.setMessage("Do you want to Exit?");
		builder.setCancelable(true);
		builder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						MainActivity_Saxindo4.this.finish();
					}
				});
		builder.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

}
